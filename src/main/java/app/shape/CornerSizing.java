package app.shape;

/** A corner's size as a shape part. */
public interface CornerSizing {
}
