/*
 * Implements WordDao on a Room database. Writes use shared prepared statements and reads use fresh
 * RoomSQLiteQuery objects. Each write binds its parameters, with null strings and dates bound as
 * SQL NULL, runs inside a transaction, and releases its statement in finally so it can be acquired
 * again. Reads select every column of word_table sorted by value ascending. getAllWords runs on
 * the calling thread and returns a list, while observeAllWords hands the same query to
 * WordListCallable for a LiveData that re-runs it when word_table changes.
 */
package app.word.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nordetix.myvocabulary.domain.database.main.WordRoomDatabase;

import java.util.ArrayList;
import java.util.Date;

import model.Word;
import utils.DateConverter;

public final class WordDaoImpl implements WordDao {

    /**
     * Every statement and query runs against this database; WordListCallable also reads it through
     * its owner.
     */
    public final RoomDatabase db;

    public final WordInsertionAdapter insertAdapter;

    public final UpdateWordQuery updateWordQuery;

    public final UpdateTopAppearanceQuery updateTopAppearanceQuery;

    public final DeleteWordQuery deleteWordQuery;

    /**
     * All statements are built here so that later calls only acquire and release them, and they
     * all share the one database.
     */
    public WordDaoImpl(final WordRoomDatabase database) {
        db = database;
        insertAdapter = new WordInsertionAdapter(database);
        updateWordQuery = new UpdateWordQuery(database);
        updateTopAppearanceQuery = new UpdateTopAppearanceQuery(database);
        new DeleteAllWordsQuery(database);
        deleteWordQuery = new DeleteWordQuery(database);
    }

    @Override
    public void updateLastTopAppearance(final String wordId, final Date lastTopAppearance) {
        // Room rejects the call when it runs inside a suspending transaction; the same check opens
        // every write and getAllWords.
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = updateTopAppearanceQuery.acquire();
        // The parameter order follows the SQL: the time at index 1 and the id at index 2.
        final Long millis = DateConverter.toMillis(lastTopAppearance);
        if (millis == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, millis);
        }

        if (wordId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, wordId);
        }

        // If executeUpdateDelete throws, setTransactionSuccessful is never reached, so
        // endTransaction rolls back. The release in finally returns the statement even on failure.
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTopAppearanceQuery.release(statement);
        }
    }

    @Override
    public void insert(final Word word) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The adapter's INSERT OR IGNORE skips a row that breaks a constraint without raising
            // an error, so the transaction still commits.
            insertAdapter.insert(word);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteById(final String wordId) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = deleteWordQuery.acquire();
        // In SQL, WHERE id=NULL matches no row, so a null id deletes nothing.
        if (wordId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, wordId);
        }

        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteWordQuery.release(statement);
        }
    }

    @Override
    public LiveData observeAllWords() {
        // Acquired with zero arguments; WordListCallable.finalize releases it, not this method.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM word_table ORDER BY value ASC", 0);
        final String[] tables = {"word_table"};
        final WordListCallable callable = new WordListCallable(this, query);
        // false means the query runs outside a transaction. The LiveData re-runs callable when the
        // invalidation tracker reports a change to word_table.
        return db.getInvalidationTracker().createLiveData(tables, false, callable);
    }

    @Override
    public void updateWord(final String wordId, final String value, final String meaning, final String example, final int percentage, final Date lastSeen) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = updateWordQuery.acquire();
        if (value == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value);
        }

        if (meaning == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, meaning);
        }

        if (example == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, example);
        }

        // percentage is a primitive int, so it is always bound as a number and never as NULL.
        statement.bindLong(4, percentage);
        final Long millis = DateConverter.toMillis(lastSeen);
        if (millis == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, millis);
        }

        if (wordId == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, wordId);
        }

        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateWordQuery.release(statement);
        }
    }

    @Override
    public ArrayList getAllWords() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM word_table ORDER BY value ASC", 0);
        db.assertNotSuspendingTransaction();
        // false means the cursor is not copied, and null means no cancellation signal.
        final Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            final int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int indexOfValue = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            final int indexOfMeaning = CursorUtil.getColumnIndexOrThrow(cursor, "meaning");
            final int indexOfExample = CursorUtil.getColumnIndexOrThrow(cursor, "example");
            final int indexOfPercentage = CursorUtil.getColumnIndexOrThrow(cursor, "percentage");
            final int indexOfLastTopAppearance = CursorUtil.getColumnIndexOrThrow(cursor, "lastTopAppearance");
            final int indexOfLastSeen = CursorUtil.getColumnIndexOrThrow(cursor, "lastSeen");
            // Sized to the row count; an empty table yields an empty list, never null.
            final ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final Word word = new Word();

                word.id = cursor.isNull(indexOfId) ? null : cursor.getString(indexOfId);
                word.value = cursor.isNull(indexOfValue) ? null : cursor.getString(indexOfValue);
                word.meaning = cursor.isNull(indexOfMeaning) ? null : cursor.getString(indexOfMeaning);
                word.example = cursor.isNull(indexOfExample) ? null : cursor.getString(indexOfExample);
                word.percentage = cursor.getInt(indexOfPercentage);
                word.lastTopAppearance = DateConverter.toDate(
                        cursor.isNull(indexOfLastTopAppearance) ? null : cursor.getLong(indexOfLastTopAppearance));
                word.lastSeen = DateConverter.toDate(
                        cursor.isNull(indexOfLastSeen) ? null : cursor.getLong(indexOfLastSeen));
                list.add(word);
            }
            return list;
        } finally {
            // The query is released right after this single use, whereas WordListCallable
            // defers it to finalize.
            cursor.close();
            query.release();
        }
    }
}
