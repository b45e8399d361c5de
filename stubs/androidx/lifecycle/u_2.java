package androidx.lifecycle;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Stub under the short name the app calls: Room's DBUtil.query and the lifecycle coroutine scope
 * of lifecycle-runtime-ktx, handed on to both libraries.
 */
public final class u_2 {

    public static Cursor n(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(db, query, maybeCopy, null);
    }

    public static LifecycleCoroutineScope k(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
