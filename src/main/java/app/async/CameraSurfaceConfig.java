package app.async;

/**
 * Listener of a session config that is told when one of the config's surfaces failed and the
 * session has to be set up again.
 */
public interface CameraSurfaceConfig {
    void release();
}
