package app.transform;

/**
 * The owner a transform step runs for.
 */
public interface TransformHost {
}
