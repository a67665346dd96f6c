package app.insets;

/**
 * The padding a view had before window insets were applied; a copy is handed to each pass.
 */
public class InsetsCallback {

    public int start;
    public int top;
    public int end;
    public int bottom;

    public InsetsCallback(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    public InsetsCallback(InsetsCallback other) {
        this.start = other.start;
        this.top = other.top;
        this.end = other.end;
        this.bottom = other.bottom;
    }
}
