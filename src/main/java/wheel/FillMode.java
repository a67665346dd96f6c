package wheel;

/**
 * How the divider lines of a date picker's wheels are drawn: across the whole width (FILL) or
 * only as wide as the text (WRAP).
 */
public enum FillMode {
    FILL,
    WRAP
}
