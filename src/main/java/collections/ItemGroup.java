package collections;

/**
 * Marker that TypedCollection extends; declares no members.
 */
public interface ItemGroup {
}
