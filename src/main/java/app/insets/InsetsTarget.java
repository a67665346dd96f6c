package app.insets;

/** What app.layout.ViewLayoutListener (kind 1) hands the insets to: an InsetsCallback and the view's initial padding (a SavedViewState). */
public class InsetsTarget {
    public Object callback;
    public Object initialState;
}
