/*
 * Runs the word_table select that WordDaoImpl.observeAllWords gives to Room's LiveData, turning
 * each cursor row into a Word. call can run many times, once for each invalidation of word_table.
 * It therefore reuses the same RoomSQLiteQuery and closes only its cursor, and the query is
 * released in finalize. The column mapping is the same as in WordDaoImpl.getAllWords.
 */
package app.word.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;


import model.Word;
import utils.DateConverter;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class WordListCallable implements Callable {

    public final RoomSQLiteQuery query;

    public final WordDaoImpl owner;

    public WordListCallable(final WordDaoImpl owner, final RoomSQLiteQuery query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public Object call() {
        // owner.db is read on every call; false means the cursor is not copied, and null means no
        // cancellation signal.
        final Cursor cursor = DBUtil.query(owner.db, query, false, null);
        try {
            // Columns are looked up by name on every call, so the mapping holds whatever column
            // order SELECT * returns; a missing column throws.
            final int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int indexOfValue = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            final int indexOfMeaning = CursorUtil.getColumnIndexOrThrow(cursor, "meaning");
            final int indexOfExample = CursorUtil.getColumnIndexOrThrow(cursor, "example");
            final int indexOfPercentage = CursorUtil.getColumnIndexOrThrow(cursor, "percentage");
            final int indexOfLastTopAppearance = CursorUtil.getColumnIndexOrThrow(cursor, "lastTopAppearance");
            final int indexOfLastSeen = CursorUtil.getColumnIndexOrThrow(cursor, "lastSeen");
            // An empty result gives an empty list, never null.
            final ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final Word word = new Word();

                word.id = cursor.isNull(indexOfId) ? null : cursor.getString(indexOfId);
                word.value = cursor.isNull(indexOfValue) ? null : cursor.getString(indexOfValue);
                word.meaning = cursor.isNull(indexOfMeaning) ? null : cursor.getString(indexOfMeaning);
                word.example = cursor.isNull(indexOfExample) ? null : cursor.getString(indexOfExample);
                // percentage is read directly with getInt, while every other column checks isNull
                // first so that SQL NULL maps to null.
                word.percentage = cursor.getInt(indexOfPercentage);
                word.lastTopAppearance = DateConverter.toDate(
                        cursor.isNull(indexOfLastTopAppearance) ? null : cursor.getLong(indexOfLastTopAppearance));
                word.lastSeen = DateConverter.toDate(
                        cursor.isNull(indexOfLastSeen) ? null : cursor.getLong(indexOfLastSeen));
                list.add(word);
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        // release() runs only when this object is collected, not after each call, so the query
        // stays usable across repeated calls.
        query.release();
    }
}
