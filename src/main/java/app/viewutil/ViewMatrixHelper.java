package app.viewutil;

import android.graphics.Matrix;
import android.view.View;

/**
 * Turns a matrix between a view's own coordinates and the window's.
 */
public final class ViewMatrixHelper {

    private ViewMatrixHelper() {
    }

    /** Maps the matrix from the view's coordinates to the window's. */
    public static void transform(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    /** Maps the matrix from the window's coordinates to the view's. */
    public static void inverseTransform(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }
}
