/*
 * Supplies Room's shared, reusable statement that deletes every row of word_table; acquire and
 * release on the base class manage the compiled statement.
 */
package app.word.dao;

import androidx.room.SharedSQLiteStatement;

import com.nordetix.myvocabulary.domain.database.main.WordRoomDatabase;

public final class DeleteAllWordsQuery extends SharedSQLiteStatement {

    public DeleteAllWordsQuery(final WordRoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM word_table";
    }
}
