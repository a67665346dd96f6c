package app.browse2;

/** Told when the checked state of a list item changes. */
public interface ChipClickListener {
    void onSelectionChanged();
}
