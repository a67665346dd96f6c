/*
 * Holds an immutable priority, index, name and location. defaultComparator orders items by
 * priority, then name, then location, all descending, and ignores index.
 */
package app.dispatch9;

import app.list.ResourceComparator;

public final class SortableItem {
    public static final ResourceComparator creator = new ResourceComparator(29);
    public static final ItemComparator defaultComparator = new ItemComparator(0);
    public final int priority;
    public final int index;
    public final String name;
    public final String location;

    public SortableItem(int priority, String name, int index, String location) {
        this.priority = priority;
        this.index = index;
        this.name = name;
        this.location = location;
    }
}
