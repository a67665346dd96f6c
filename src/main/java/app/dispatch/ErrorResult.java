package app.dispatch;

/**
 * The error a camera state is set with: code the kind of error (4 a stream configuration that
 * failed), cause what raised it.
 */
public final class ErrorResult {
    public final int code;
    public final Throwable cause;

    public ErrorResult(int code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }
}
