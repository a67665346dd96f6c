package app.async;

/**
 * Key of an AsyncAccessor's configuration value: an option key as SessionDelegate reads it.
 */
public class Key extends EventBus {
}
