/*
 * Supplies the shared statement that sets lastTopAppearance for one id, with the time bound as
 * parameter 1 and the id as parameter 2, as updateLastTopAppearance does.
 */
package app.word.dao;

import androidx.room.SharedSQLiteStatement;

import com.nordetix.myvocabulary.domain.database.main.WordRoomDatabase;

public final class UpdateTopAppearanceQuery extends SharedSQLiteStatement {

    public UpdateTopAppearanceQuery(final WordRoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE word_table SET lastTopAppearance=? WHERE id=?";
    }
}
