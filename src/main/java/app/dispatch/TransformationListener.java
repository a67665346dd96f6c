package app.dispatch;

/**
 * Told each time the transformation of a preview surface changes.
 */
public interface TransformationListener {
    void onTransformationChanged(TransformationInfo info);
}
