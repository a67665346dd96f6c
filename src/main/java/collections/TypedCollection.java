/*
 * Marker interface adding no members beyond those inherited from ItemGroup.
 */
package collections;

public interface TypedCollection extends ItemGroup {
}
