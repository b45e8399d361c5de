package app.word.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.y0_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nordetix.myvocabulary.domain.database.main.WordRoomDatabase;

import java.util.ArrayList;
import java.util.Date;

import model.Word;

/**
 * Each write binds its parameters, then runs in its own transaction. Shared statements are
 * acquired per call and released in finally.
 */
public final class WordDaoImpl implements WordDao {

    public final RoomDatabase db;

    public final WordInsertionAdapter insertAdapter;

    public final UpdateWordQuery updateWordQuery;

    public final UpdateTopAppearanceQuery updateTopAppearanceQuery;

    public final DeleteWordQuery deleteWordQuery;

    /**
     * Statement holders are built once and reused for every call on this DAO.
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
        // Fails fast if a blocking write is started inside a suspending transaction.
        db.assertNotSuspendingTransaction();
        // Binding happens before the transaction starts: the date at 1, the id at 2, matching the
        // SQL.
        final SupportSQLiteStatement statement = updateTopAppearanceQuery.acquire();
        final Long v = y0_2.k(lastTopAppearance);
        if (v == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, v);
        }

        // A null id binds NULL, and "id=NULL" is never true in SQL, so no row changes.
        if (wordId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, wordId);
        }

        db.beginTransaction();
        try {
            // Matching zero rows is not an error, and the transaction still commits.
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            // The statement goes back to its holder after endTransaction, whether or not the
            // update threw.
            db.endTransaction();
            updateTopAppearanceQuery.release(statement);
        }
    }

    @Override
    public void insert(final Word word) {
        db.assertNotSuspendingTransaction();
        // Because of OR IGNORE, a duplicate id still commits and leaves the existing row as it
        // was.
        db.beginTransaction();
        try {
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
        // Same SQL as getAllWords, so both views return words sorted by value.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM word_table ORDER BY value ASC", 0);
        // Only changes to word_table cause a re-query.
        final String[] tables = {"word_table"};
        final WordListCallable callable = new WordListCallable(this, acquire);
        // An unknown table fails here, when the observable is built, rather than later.
        return db.getInvalidationTracker().createLiveData(tables, false, callable);
    }

    @Override
    public void updateWord(final String wordId, final String value, final String meaning, final String example, final int percentage, final Date lastSeen) {
        db.assertNotSuspendingTransaction();
        // Positions are value, meaning, example, percentage, lastSeen, then id at 6, matching
        // UpdateWordQuery.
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

        statement.bindLong(4, (long) percentage);
        final Long v = y0_2.k(lastSeen);
        if (v == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, v);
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
        // Runs synchronously on the calling thread, unlike observeAllWords.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM word_table ORDER BY value ASC", 0);
        db.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(db, acquire, false, null);
        try {
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "value");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "meaning");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "example");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "percentage");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "lastTopAppearance");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "lastSeen");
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
                word.percentage = query.getInt(columnIndexOrThrow5);
                Long n;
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
            // The query is released right after this single use, whereas WordListCallable
            // defers it to finalize.
            query.close();
            acquire.release();
        }
    }
}
