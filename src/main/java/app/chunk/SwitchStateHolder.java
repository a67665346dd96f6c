package app.chunk;

/**
 * Receives the failure of the step MultiCallback waits on.
 */
public interface SwitchStateHolder {
    void handleError(Exception exception);
}
