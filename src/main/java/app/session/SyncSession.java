package app.session;

/**
 * A capture session whose surfaces are gathered before it opens.
 */
public class SyncSession {
}
