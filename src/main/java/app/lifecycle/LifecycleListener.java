package app.lifecycle;

/**
 * An object that follows the lifecycle of the screen it loads images for.
 */
public interface LifecycleListener {
}
