package app.request;

import android.graphics.RectF;

/** Shared transform values: DEFAULT_RECT is the normalized rectangle, -1 to 1 on both axes. */
public final class MatrixHolder {
    public static final RectF DEFAULT_RECT = new RectF(-1, -1, 1, 1);

    private MatrixHolder() {
    }
}
