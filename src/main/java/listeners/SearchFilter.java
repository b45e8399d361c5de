/*
 * A predicate over Words for prefix search. It upper-cases both the text and the first
 * text.length() characters of the word before comparing them, so "ap" keeps "Apple" and "apt" but
 * not "map", and an empty text keeps every word.
 */
package listeners;

import java.util.function.Predicate;

import model.Word;

/**
 * Keeps the words that start with the searched text, ignoring case.
 */
public class SearchFilter implements Predicate<Word> {

    public final String text;

    public SearchFilter(String text) {
        this.text = text;
    }

    @Override
    public boolean test(Word word) {
        // A word shorter than the query cannot match.
        return text.length() <= word.value.length()
                && text.toUpperCase().equals(word.value.substring(0, text.length()).toUpperCase());
    }
}
