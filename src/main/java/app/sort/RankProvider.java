package app.sort;

/**
 * Gives each element of a list a score; SortingComparator puts higher scores first.
 */
public interface RankProvider {
    int scoreOf(Object item);
}
