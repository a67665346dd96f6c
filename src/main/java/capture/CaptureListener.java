package capture;

/**
 * Listener told of a captured image; the target of ActionRunnable kind 5.
 */
public interface CaptureListener {
}
