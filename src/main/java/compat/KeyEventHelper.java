package compat;

import android.view.View;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.WeakHashMap;

/**
 * View helpers. The static map is the per-view state table that
 * some callers read only to make sure this class is initialized before they touch a view.
 */
public final class KeyEventHelper {

    public static final WeakHashMap viewMap = new WeakHashMap();
    public static final WeakHashMap views = viewMap;
    public static final WeakHashMap tagMap = viewMap;
    public static final WeakHashMap animatorMap = viewMap;

    private KeyEventHelper() {
    }

    /** The view's property animator. */
    public static ViewPropertyAnimatorCompat animate(View view) {
        return ViewCompat.animate(view);
    }

    /** Lets the view apply the insets itself and returns what it leaves. */
    public static WindowInsetsWrapper applyInsets(View view, WindowInsetsWrapper insets) {
        return new WindowInsetsWrapper(ViewCompat.onApplyWindowInsets(view, insets.impl));
    }

    /** Dispatches the insets to the view and its children and returns what they leave. */
    public static WindowInsetsWrapper dispatchInsets(View view, WindowInsetsWrapper insets) {
        return new WindowInsetsWrapper(ViewCompat.dispatchApplyWindowInsets(view, insets.impl));
    }

    /** Moves the view horizontally by the given number of pixels. */
    public static void offsetLeftAndRight(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }
}
