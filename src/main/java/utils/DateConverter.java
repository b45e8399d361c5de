/*
 * Two static conversions between Date and epoch milliseconds that keep null as null, each the
 * inverse of the other; e.g. Date(5) becomes 5L and back.
 */
package utils;

import java.util.Date;

/**
 * Room type converters of the word table: a Date is stored as its epoch milliseconds.
 */
public final class DateConverter {

    public static Long toMillis(Date date) {
        return date == null ? null : date.getTime();
    }

    public static Date toDate(Long millis) {
        return millis == null ? null : new Date(millis);
    }
}
