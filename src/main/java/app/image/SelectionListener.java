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
}
