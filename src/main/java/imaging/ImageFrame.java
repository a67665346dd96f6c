package imaging;

/**
 * A captured image frame, handed with its capture listener to ActionRunnable kind 5.
 */
public interface ImageFrame {
}
