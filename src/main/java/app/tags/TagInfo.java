package app.tags;

/**
 * A tag with its weight (ResourceComparator type 24: heavier first).
 */
public class TagInfo {
    public int weight;
}
