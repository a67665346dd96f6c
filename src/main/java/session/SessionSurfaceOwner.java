package session;

/**
 * Owner of the configuration a capture session is built from.
 */
public interface SessionSurfaceOwner {
}
