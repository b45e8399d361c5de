/*
 * A two-key comparator that never reads value, so words with equal percentage and equal lastSeen
 * compare as equal whatever their text.
 */
package utils;

import java.util.Comparator;

import model.Word;

/**
 * Learning order: the least learned words first (lowest percentage), and among equals the word
 * seen longest ago, a never seen word before all others.
 */
public class AlgorithmComparator implements Comparator<Word> {

    @Override
    public int compare(Word first, Word second) {
        if (first.percentage != second.percentage) {
            return Integer.compare(first.percentage, second.percentage);
        }
        if (first.lastSeen == null || second.lastSeen == null) {
            // Equal percentages with a first word never seen and a second seen at Date(5) give -1;
            // two unseen words give 0.
            return first.lastSeen == null ? (second.lastSeen == null ? 0 : -1) : 1;
        }
        return first.lastSeen.compareTo(second.lastSeen);
    }
}
