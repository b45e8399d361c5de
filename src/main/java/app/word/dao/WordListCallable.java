package app.word.dao;

import android.database.Cursor;

import androidx.lifecycle.y0_2;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;


import model.Word;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps each row to a Word the same way getAllWords does, so column changes must be made in both
 * places.
 */
public final class WordListCallable implements Callable {

    public final RoomSQLiteQuery query;

    public final WordDaoImpl owner;

    public WordListCallable(final WordDaoImpl owner, final RoomSQLiteQuery query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public Object call() {
        final Cursor query = DBUtil.query(owner.db, this.query, false, null);
        try {
            // Column indexes are resolved once, before the row loop, rather than for every row.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "value");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "meaning");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "example");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "percentage");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "lastTopAppearance");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "lastSeen");
            // getCount only sizes the list up front. Rows are still added one at a time.
            final ArrayList list = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                final Word word = new Word();

                String id;
                if (query.isNull(columnIndexOrThrow)) {
                    id = null;
                } else {
                    id = query.getString(columnIndexOrThrow);
                }
                word.id = id;

                String value;
                if (query.isNull(columnIndexOrThrow2)) {
                    value = null;
                } else {
                    value = query.getString(columnIndexOrThrow2);
                }
                word.value = value;
                String meaning;
                if (query.isNull(columnIndexOrThrow3)) {
                    meaning = null;
                } else {
                    meaning = query.getString(columnIndexOrThrow3);
                }
                word.meaning = meaning;
                String example;
                if (query.isNull(columnIndexOrThrow4)) {
                    example = null;
                } else {
                    example = query.getString(columnIndexOrThrow4);
                }
                word.example = example;
                // There is no null check here, so a NULL percentage would read back as 0.
                word.percentage = query.getInt(columnIndexOrThrow5);
                Long n;
                // isNull is checked first because getLong returns 0 for NULL, which could not be
                // told apart from a stored zero.
                if (query.isNull(columnIndexOrThrow6)) {
                    n = null;
                } else {
                    n = query.getLong(columnIndexOrThrow6);
                }
                word.lastTopAppearance = y0_2.l(n);
                Long n2;
                if (query.isNull(columnIndexOrThrow7)) {
                    n2 = null;
                } else {
                    n2 = query.getLong(columnIndexOrThrow7);
                }
                word.lastSeen = y0_2.l(n2);
                list.add(word);
            }
            return list;
        } finally {
            // The cursor is closed even if mapping throws partway through.
            query.close();
        }
    }

    @Override
    public void finalize() {
        // release() runs only when this object is collected, not after each call, so the query
        // stays usable across repeated calls.
        query.release();
    }
}
