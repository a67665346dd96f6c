package app.entries;

/**
 * Holds an entry with its position in a list (ResourceComparator type 22: positions ascending).
 */
public class EntryHolder {
    public Entry entry;

    public static class Entry {
        public int position;
    }
}
