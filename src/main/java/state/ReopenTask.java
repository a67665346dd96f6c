package state;

/**
 * A scheduled attempt to open the camera again; a cancelled one does nothing when it runs.
 * callback is the camera's state callback.
 */
public class ReopenTask {
    public boolean cancelled;
    public Object callback;
}
