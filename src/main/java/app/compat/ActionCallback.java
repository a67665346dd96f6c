package app.compat;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The app-compat delegate side of two merged callbacks: BackCallbackWrapper kind 2 forwards a back
 * gesture to it, and MultiActionHandler's menu presenter reads its window and tells it when a menu
 * closes. Only the members those callers use are here.
 */
public abstract class ActionCallback {
    public Window window;

    public abstract void onMenuClosed(MenuBuilder menuBuilder);

    public abstract void onBackInvoked();
}
