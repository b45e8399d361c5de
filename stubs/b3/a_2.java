package b3;

/**
 * Stub of an unchecked exception with a message and a cause.
 */
public class a_2 extends RuntimeException {

    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
