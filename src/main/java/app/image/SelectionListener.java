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

    // The storage permission the picker needs was refused; never is true for a permanent refusal.
    default void onPermissionDenied(boolean never) {
    }
}
