package androidx.lifecycle;

import java.util.Date;

/**
 * Room type converters of the word table: a Date is stored as its epoch milliseconds.
 */
public final class y0_2 {

    public static Long k(Date date) {
        return date == null ? null : date.getTime();
    }

    public static Date l(Long millis) {
        return millis == null ? null : new Date(millis);
    }
}
