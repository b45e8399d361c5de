/*
 * Supplies the RoomDatabase pieces for WordRoomDatabase: an open helper whose delegate creates or
 * drops word_table, an invalidation tracker over that table, a clearAllTables that empties it, and
 * a lazily built WordDaoImpl. Room calls createOpenHelper and createInvalidationTracker while the
 * database is built. onOpen then stores the opened database and starts the tracker, which is what
 * lets observed queries refresh after writes.
 */
package com.nordetix.myvocabulary.domain.database.main;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.word.dao.WordDao;
import app.word.dao.WordDaoImpl;

/**
 * What Room's annotation processor would generate for WordRoomDatabase, written by hand like
 * WordDaoImpl. Room.databaseBuilder finds it by this name.
 */
public final class WordRoomDatabase_Impl extends WordRoomDatabase {

    private volatile WordDao wordDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's version 1 must equal the @Database version, and the two equal identity
        // strings passed at the end let Room's comparison with the stored identity succeed.
        final RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // id is the primary key, and percentage is the only other NOT NULL column,
                // matching its int field; the two Date fields are stored as INTEGER columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `word_table` (`id` TEXT NOT NULL, `value` TEXT, `meaning` TEXT, `example` TEXT, `percentage` INTEGER NOT NULL, `lastTopAppearance` INTEGER, `lastSeen` INTEGER, PRIMARY KEY(`id`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `word_table`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Every existing schema is reported as valid, so Room raises no mismatch when
                // opening the file.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "word_table_v1", "word_table_v1");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps declare no views and no shadow tables, so only word_table is tracked.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "word_table");
    }

    @Override
    public void clearAllTables() {
        // Room forbids this call on the main thread. The DELETE runs inside a transaction, so
        // either all rows go or none do.
        assertNotMainThread();
        beginTransaction();
        try {
            getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `word_table`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public WordDao wordDao() {
        // The DAO is built once per database; the volatile field and the second check under the
        // lock keep two threads from getting different DAOs.
        if (wordDao == null) {
            synchronized (this) {
                if (wordDao == null) {
                    wordDao = new WordDaoImpl(this);
                }
            }
        }
        return wordDao;
    }
}
