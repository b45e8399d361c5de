package ua;

/**
 * Stub of a value validator.
 */
public interface l_2 {

    boolean c(Object value);
}
