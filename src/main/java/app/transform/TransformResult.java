package app.transform;

/**
 * The value a transform step hands on.
 */
public interface TransformResult {
}
