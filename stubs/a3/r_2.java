package a3;

/**
 * Stub of a function type's holder: a_2 maps one value to another.
 */
public final class r_2 {

    public interface a_2 {
        Object apply(Object input);
    }
}
