// Stand-in for PhotoView (com.github.chrisbanes.photoview), written for this app.
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
