package c9;

/**
 * Stub of a listener holder: a_2 is told a boolean state.
 */
public final class j0_2 {

    public interface a_2 {
        void b(boolean value);
    }
}
