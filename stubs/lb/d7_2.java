package lb;

/**
 * Stub of a text range's background style: a solid colour.
 */
public final class d7_2 {

    /** The background colour, as an ARGB int. */
    public final int a;

    public d7_2(int color) {
        a = color;
    }
}
