package app.async;

/**
 * Key of a SessionDelegate configuration value; callers only use it as a key.
 */
public class EventBus {
}
