package app.transition;

/**
 * The transition a ResourceTarget may run when its resource is shown.
 */
public interface ResourceTransition {
}
