package app.dispatch;

/**
 * Owner class that SortingComparator ranks first.
 */
public final class PreferredTarget {
}
