package app.dispatch;

/**
 * Checked error of the capture pipeline: a message and the cause, if any.
 */
public class CaptureRequest2 extends Exception {
    public CaptureRequest2(String message, Throwable cause) {
        super(message, cause);
    }
}
