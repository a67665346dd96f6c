package spans;

/**
 * Placement of a subtitle region: line, position and size, and the text size and vertical type
 * used inside it.
 */
public final class TextStyle {
    public float position;
    public float line;
    public int lineType;
    public int lineAnchor;
    public float width;
    public float height;
    public int textSizeType;
    public float textSize;
    public int verticalType;
}
