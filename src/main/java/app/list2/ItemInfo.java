/*
 * Immutable record of three strings, each set once by the constructor and read through public
 * final fields.
 */
package app.list2;

public final class ItemInfo {
    public final String first;
    public final String second;
    public final String third;

    public ItemInfo(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
