package e1;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Stub under the short name the DAO extends: Room's EntityInsertionAdapter, with e as its bind
 * step and f as its insert.
 */
public abstract class f_2 extends EntityInsertionAdapter<Object> {

    public f_2(RoomDatabase database, int kind) {
        super(database);
    }

    public abstract void e(SupportSQLiteStatement statement, Object item);

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object item) {
        e(statement, item);
    }

    public final void f(Object item) {
        insert(item);
    }
}
