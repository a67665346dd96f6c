package app.async;

/** The capture result a camera image came with; callers only pass it on with the image. */
public interface ImageTransform {
}
