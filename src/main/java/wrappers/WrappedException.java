package wrappers;

/** An unchecked exception carrying a checked one, for code paths that can't declare it. */
public class WrappedException extends RuntimeException {

    public WrappedException(Throwable cause) {
        super(cause);
    }
}
