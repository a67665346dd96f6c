package app.async;

/**
 * Something whose state change a StateListener is told about.
 */
public interface StateEvent {
}
