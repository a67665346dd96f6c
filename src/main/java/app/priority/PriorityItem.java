package app.priority;

/**
 * An item with a priority (ResourceComparator type 19: higher priority first).
 */
public class PriorityItem {
    public int priority;
}
