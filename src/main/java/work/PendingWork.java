package work;

/**
 * Work handed to ActionRunnable (kind 11) to be performed on the runnable's thread.
 */
public interface PendingWork {
    void perform();
}
