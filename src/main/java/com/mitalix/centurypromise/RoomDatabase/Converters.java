/*
 * Turns an epoch-millisecond Long into a Date, passing null through.
 */
package com.mitalix.centurypromise.RoomDatabase;

import java.util.Date;

public class Converters {
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }
}
