package app.insets;

/**
 * The padding a view had before window insets were applied; a copy is handed to each pass.
 */
public class SavedViewState {

    public int start;
    public int top;
    public int end;
    public int bottom;

    public SavedViewState(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    public SavedViewState(SavedViewState other) {
        this.start = other.start;
        this.top = other.top;
        this.end = other.end;
        this.bottom = other.bottom;
    }
}
