/*
 * Binds a Word's seven fields to Room's insert statement for word_table, in the column order id,
 * value, meaning, example, percentage, lastTopAppearance, lastSeen. EntityInsertionAdapter
 * compiles createQuery and calls bind before each insert, and WordDaoImpl.insert wraps that in a
 * transaction. OR IGNORE makes a row that breaks a constraint be skipped instead of failing.
 */
package app.word.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nordetix.myvocabulary.domain.database.main.WordRoomDatabase;

import model.Word;
import utils.DateConverter;

public final class WordInsertionAdapter extends EntityInsertionAdapter<Word> {

    public WordInsertionAdapter(final WordRoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR IGNORE INTO `word_table` (`id`,`value`,`meaning`,`example`,`percentage`,`lastTopAppearance`,`lastSeen`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final Word entity) {
        if (entity.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.id);
        }

        if (entity.value == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.value);
        }

        if (entity.meaning == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.meaning);
        }

        if (entity.example == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.example);
        }

        // percentage is a primitive, so it is always bound as a number.
        statement.bindLong(5, entity.percentage);
        // A null from DateConverter.toMillis is stored as SQL NULL.
        final Long lastTopAppearance = DateConverter.toMillis(entity.lastTopAppearance);
        if (lastTopAppearance == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, lastTopAppearance);
        }

        final Long lastSeen = DateConverter.toMillis(entity.lastSeen);
        if (lastSeen == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, lastSeen);
        }
    }
}
