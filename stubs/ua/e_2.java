package ua;

import java.util.List;

/**
 * Stub of a list validator.
 */
public interface e_2 {

    boolean isValid(List list);
}
