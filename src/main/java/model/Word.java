/*
 * A Room entity and a Serializable value passed between activities in intent extras. Its identity
 * is only its id: equals and hashCode both use it, so an edited copy still matches the stored row
 * and the list entries of the same word.
 */
package model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

/**
 * A word of the user's vocabulary, one row of word_table. It travels between the activities as a
 * Serializable extra.
 */
@Entity(tableName = "word_table")
public class Word implements Serializable {

    @PrimaryKey
    @NonNull
    public String id;

    public String value;
    public String meaning;
    public String example;
    public int percentage;
    public Date lastTopAppearance;
    public Date lastSeen;

    /**
     * A new word gets a fresh id, so it is told apart from every stored word.
     */
    public Word() {
        // A random UUID gives each new word a distinct id without asking the database first.
        id = UUID.randomUUID().toString();
    }

    /**
     * Words are the same word when their ids are, whatever their texts.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof Word && id.equals(((Word) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
