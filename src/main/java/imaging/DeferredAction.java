package imaging;

/**
 * Work handed to ActionRunnable (kind 2) to be run later on the runnable's thread.
 */
public interface DeferredAction {
    void execute();
}
