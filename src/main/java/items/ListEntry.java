package items;

/**
 * The entry AbstractCacheHelper seeds its list with (every layout but type 3).
 */
public final class ListEntry {
}
