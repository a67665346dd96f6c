package app.photo;

import com.github.chrisbanes.photoview.OnScaleChangedListener;

/**
 * Hears that a photo page's zoom changed; the scale and focus point are not needed.
 */
public interface ScaleChangeListener extends OnScaleChangedListener {

    void onScaleChange();

    @Override
    default void onScaleChange(float scaleFactor, float focusX, float focusY) {
        onScaleChange();
    }
}
