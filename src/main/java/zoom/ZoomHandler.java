package zoom;

/**
 * Forwards pinch steps from ScaleGestureListener (type 2 and above) to helper.
 */
public class ZoomHandler {
    /** Applies one pinch step: the scale factor of the step and its focus point. */
    public interface Helper {
        void zoom(float scaleFactor, float focusX, float focusY);
    }

    public Helper helper;
}
