package params;

/**
 * Holds the configuration a capture session is created from.
 */
public final class SessionConfigHolder {
    public SessionConfig config;
}
