package app.core;

import android.view.View;

/** The views of a list row with six parts (a cover row of "today in history", a ranking row); root is the row itself. */
public final class RowBinding {
    public final Object root;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    public final Object quinary;
    public final Object senary;

    public RowBinding(View root, View primary, View secondary, View tertiary, View quaternary, View quinary, View senary) {
        this.root = root;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.senary = senary;
    }
}
