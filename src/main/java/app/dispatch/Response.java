package app.dispatch;

/**
 * A failure of a request or stream, with its message and, where there is one, its cause.
 */
public class Response extends Exception {

    public Response(String message) {
        super(message);
    }

    public Response(String message, Throwable cause) {
        super(message, cause);
    }
}
