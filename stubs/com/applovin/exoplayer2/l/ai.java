package com.applovin.exoplayer2.l;

import java.math.BigInteger;

/**
 * Stub of the player's utilities that the seekers call.
 */
public final class ai {

    /** value * multiplier / divisor, without overflow on the way. */
    public static long d(long value, long multiplier, long divisor) {
        return BigInteger.valueOf(value).multiply(BigInteger.valueOf(multiplier)).divide(BigInteger.valueOf(divisor)).longValue();
    }

    /**
     * The last index of the sorted array whose element is below the value (or equal to it, if
     * inclusive); -1 if there is none, or 0 when it has to stay in bounds.
     */
    public static int a(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int low = 0;
        int high = array.length - 1;
        int found = -1;
        while (low <= high) {
            int middle = (low + high) >>> 1;
            // With repeated equal values and inclusive set, this keeps the last equal index,
            // unlike ExoPlayer's Util.binarySearchFloor, which returns the first.
            if (array[middle] < value || (inclusive && array[middle] == value)) {
                found = middle;
                low = middle + 1;
            } else {
                high = middle - 1;
            }
        }
        return stayInBounds ? Math.max(0, found) : found;
    }

    /** The value kept between min and max. */
    public static long a(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
