package app.support;

/**
 * A class found by a SupportCallback.
 */
public interface SupportResult {
}
