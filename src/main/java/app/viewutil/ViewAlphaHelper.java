package app.viewutil;

import android.view.View;

/**
 * Reads and sets a view's transition alpha, kept apart from the alpha the app itself sets.
 */
public final class ViewAlphaHelper {

    private ViewAlphaHelper() {
    }

    public static float getAlpha(View view) {
        return view.getTransitionAlpha();
    }

    public static void setAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }
}
