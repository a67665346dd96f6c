package app.view;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** View lookups for hand-written view bindings. */
public final class BindingUtils {
    private BindingUtils() {
    }

    /** The first direct or nested child of rootView with this id, or null. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
