package app.image;

import java.util.ArrayList;

/**
 * Told about the items picked in a selection dialog: the picked list, or a reset when nothing
 * was picked.
 */
public interface SelectionListener {

    void onSelectionChanged(ArrayList list);

    default void onReset() {
    }

    // The picker's storage permission was refused; permanentlyDenied is true for a refusal that
    // asks never again.
    default void onEditModeChanged(boolean permanentlyDenied) {
    }

    // The storage permission the picker needs was refused; never is true for a permanent refusal.
    default void onPermissionDenied(boolean never) {
    }
}
