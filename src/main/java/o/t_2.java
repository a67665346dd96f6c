package o;

import android.widget.PopupWindow;

/**
 * Popup dismiss listener; kind tells which owner it serves. Kind 1: the popup of a
 * ComponentHolder (role 29), which keeps no dismiss listener of its own, so nothing follows.
 */
public final class t_2 implements PopupWindow.OnDismissListener {
    public final Object owner;
    public final int kind;

    public t_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
    }
}
