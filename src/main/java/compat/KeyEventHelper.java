package compat;

import android.view.View;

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

    /** Moves the view horizontally by the given number of pixels. */
    public static void k(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }
}
