package app.capture;

/**
 * Handles the result of a request once it has come in.
 */
public interface CameraPermissionUtil {
    void handleResult();
}
