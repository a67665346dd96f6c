package app.paint;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * One finished stroke of the drawing board: its path and the paint it was drawn with, kept so
 * the board can be redrawn after undo and redo.
 */
public final class Stroke {
    public final Path path;
    public final Paint paint;

    public Stroke(Path path, Paint paint) {
        this.path = path;
        this.paint = paint;
    }
}
