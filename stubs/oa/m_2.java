package oa;

/**
 * Stub of a yes/no provider.
 */
public interface m_2 {

    boolean b();
}
