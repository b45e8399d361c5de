/*
 * Copies a raw List into a new ArrayList, so the stored list is itself Serializable and later
 * changes to the caller's list do not reach it; its elements must be Serializable too.
 */
package utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Carries a list (of words or of ids) through the saved instance state.
 */
public class SerializableWordList implements Serializable {

    public final List list;

    public SerializableWordList(List list) {
        this.list = new ArrayList(list);
    }
}
