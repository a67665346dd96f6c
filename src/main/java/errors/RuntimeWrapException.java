package errors;

/**
 * Unchecked wrapper for a checked exception from reflection or class loading. The message is
 * the cause's own description.
 */
public class RuntimeWrapException extends RuntimeException {

    public RuntimeWrapException(Throwable cause) {
        super(cause == null ? null : cause.toString(), cause);
    }
}
