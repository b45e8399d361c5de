/*
 * Supplies the shared statement that deletes the word_table row whose id matches the single bound
 * parameter; WordDaoImpl.deleteById binds that parameter.
 */
package app.word.dao;

import androidx.room.SharedSQLiteStatement;

import com.nordetix.myvocabulary.domain.database.main.WordRoomDatabase;

public final class DeleteWordQuery extends SharedSQLiteStatement {

    public DeleteWordQuery(final WordRoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM word_table WHERE id=?";
    }
}
