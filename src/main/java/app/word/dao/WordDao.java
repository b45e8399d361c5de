/*
 * Declares the word_table operations: a LiveData and a one-shot list of all words, updates of a
 * word's content or top-appearance time by id, insertion, and deletion by id. WordDaoImpl
 * implements each of them on Room.
 */
package app.word.dao;

import androidx.lifecycle.LiveData;

import model.Word;

import java.util.ArrayList;
import java.util.Date;

public interface WordDao {

    LiveData observeAllWords();

    ArrayList getAllWords();

    void updateWord(
            final String wordId,
            final String value,
            final String meaning,
            final String example,
            final int percentage,
            final Date lastSeen
    );

    void updateLastTopAppearance(final String wordId, final Date lastTopAppearance);

    void insert(final Word word);

    void deleteById(final String wordId);
}
