package keyevent;

import android.view.KeyEvent;
import android.view.View;

import app.util.AppUtils;

import java.util.WeakHashMap;

/**
 * Key event dispatch for the windows of activities and dialogs. viewRefs is read only to make
 * sure this class is initialized before a view is touched.
 */
public final class KeyEventHelper {

    public static final WeakHashMap viewRefs = new WeakHashMap();

    private KeyEventHelper() {
    }

    /**
     * Offers the key event to the view that captured its key before the view hierarchy sees it
     * (below API 28; from 28 on the platform does this itself).
     */
    public static boolean dispatchUnhandledBefore(View root, KeyEvent event) {
        return AppUtils.trackKeyEvent(root, event);
    }
}
