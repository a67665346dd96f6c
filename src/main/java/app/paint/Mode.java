package app.paint;

/**
 * What a touch on the drawing board does: draw with the pen or erase.
 */
public enum Mode {
    DRAW,
    ERASER
}
