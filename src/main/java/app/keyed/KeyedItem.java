package app.keyed;

/**
 * An item sorted by its key (ResourceComparator type 2: keys ascending).
 */
public class KeyedItem {
    public String key;
}
