package host;

import android.view.Menu;
import android.view.Window;

/**
 * The panels of a window and their closing: holders are the panels, window the window whose
 * callback hears of panels opening and closing, featureEnabled whether the window has an action
 * bar, isHandlingMenu set while the host is going away (the callback is then not told).
 */
public class ActionCallback {
    public Holder[] holders;
    public boolean featureEnabled;
    public Window window;
    public boolean isHandlingMenu;

    /**
     * Tells the window callback that the panel of the given feature closed, with menu (the
     * panel's own menu when null). A panel that is not showing reports nothing.
     */
    public void swapHolder(int featureId, Holder holder, Menu menu) {
        if (menu == null && holder != null) {
            menu = holder.menu;
        }
        if (holder != null && !holder.isOpen) {
            return;
        }
        if (!isHandlingMenu) {
            Window.Callback callback = window.getCallback();
            if (callback != null) {
                callback.onPanelClosed(featureId, menu);
            }
        }
    }

    /** Closes the panel; with doCallback the window callback is told first. */
    public void updateHolder(Holder holder, boolean doCallback) {
        if (doCallback) {
            swapHolder(holder.position, holder, null);
        }
        holder.isOpen = false;
    }
}
