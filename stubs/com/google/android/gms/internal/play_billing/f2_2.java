package com.google.android.gms.internal.play_billing;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * Stub under the short name the DAO calls: Room's column lookup, handed on to Room's CursorUtil.
 */
public final class f2_2 {

    /**
     * The index of the column, or IllegalArgumentException when the cursor has none of that name.
     */
    public static int i(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
