/*
 * Supplies the shared statement that updates value, meaning, example, percentage and lastSeen of
 * one row through parameters 1 to 5, with the id as parameter 6.
 */
package app.word.dao;

import androidx.room.SharedSQLiteStatement;

import com.nordetix.myvocabulary.domain.database.main.WordRoomDatabase;

public final class UpdateWordQuery extends SharedSQLiteStatement {

    public UpdateWordQuery(final WordRoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE word_table SET value=?, meaning=?, example=?, percentage=?, lastSeen=? WHERE id=?";
    }
}
