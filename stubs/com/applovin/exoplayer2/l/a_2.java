package com.applovin.exoplayer2.l;

/**
 * Stub of the player's assertions.
 */
public final class a_2 {

    /** The reference, or NullPointerException if it is null. */
    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
