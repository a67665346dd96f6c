package app.entries;

/**
 * An entry with its time in milliseconds (ResourceComparator type 23: oldest first).
 */
public class TimedEntry {
    public long time;
}
