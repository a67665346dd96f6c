package collections;

/**
 * Marker for a list of type arguments.
 */
public interface ItemList {
}
