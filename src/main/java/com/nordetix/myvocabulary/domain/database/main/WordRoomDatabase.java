/*
 * Holds the one Room database of the process, with its single Word table, and hands out its
 * WordDao. getDatabase builds it lazily with double-checked locking. The volatile field lets the
 * first, unlocked check see a fully built instance, and the second check inside the lock stops two
 * threads from both building it.
 */
package com.nordetix.myvocabulary.domain.database.main;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.word.dao.WordDao;
import model.Word;

@Database(entities = {Word.class}, version = 1, exportSchema = false)
public abstract class WordRoomDatabase extends RoomDatabase {

    private static volatile WordRoomDatabase INSTANCE;

    public abstract WordDao wordDao();

    /**
     * The one database of the app, opened on first use.
     */
    public static WordRoomDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (WordRoomDatabase.class) {
                if (INSTANCE == null) {
                    // The application context keeps the singleton from holding on to the caller,
                    // such as an activity.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), WordRoomDatabase.class, "word_database").build();
                }
            }
        }
        return INSTANCE;
    }
}
