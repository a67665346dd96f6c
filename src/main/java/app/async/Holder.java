package app.async;

/**
 * The rank a keyed configuration value was stored with (SessionDelegate.getConfig,
 * AsyncAccessor.getAttributeSource); callers only pass it back in.
 */
public class Holder {
}
