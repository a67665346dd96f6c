package compat;

/** Creating a camera capture session failed; the cause is the camera's exception. */
public class CaptureException extends Exception {
    public CaptureException(Throwable cause) {
        super(cause);
    }
}
