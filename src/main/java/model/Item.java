package model;

/**
 * Marker for one type argument kept in a TypedList.
 */
public interface Item {
}
