/*
 * Compares with String.compareToIgnoreCase on value, so "apple" and "Apple" tie; a word with a
 * null value throws when compared.
 */
package utils;

import java.util.Comparator;

import model.Word;

/**
 * Orders words by their text, ignoring case.
 */
public class AlphabeticalComparator implements Comparator<Word> {

    @Override
    public int compare(Word first, Word second) {
        return first.value.compareToIgnoreCase(second.value);
    }
}
