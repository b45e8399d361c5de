package ib;

/**
 * Stub of the expression resolver that the span painter is handed. The stub styles hold plain
 * values, so there is no expression to resolve.
 */
public class d_2 {
}
