package events;

/**
 * An event handed by DispatchRunnable (futures) to an EventHandler or a Dispatcher; a shape with
 * no members of its own.
 */
public interface Callback {
}
