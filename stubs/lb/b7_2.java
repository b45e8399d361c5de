package lb;

/**
 * Stub of a text range's border style: the corner radius and the stroke, in dp.
 */
public final class b7_2 {

    /** The corner radius in dp, or null for square corners. */
    public final Integer a;

    /** The stroke width in dp; 0 draws no stroke. */
    public final int b;

    /** The stroke colour, as an ARGB int. */
    public final int c;

    public b7_2(Integer cornerRadius, int strokeWidth, int strokeColor) {
        a = cornerRadius;
        b = strokeWidth;
        c = strokeColor;
    }
}
