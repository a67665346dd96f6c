/*
 * Holds a copy of an item list plus a sort index; equality and hashing use only the items, so
 * lists that differ only in sortIndex compare equal.
 */
package app.pairs;

import java.util.ArrayList;

public final class ItemList {
    public final ArrayList items;
    public final int sortIndex;

    public ItemList(int sortIndex, ArrayList items) {
        this.items = new ArrayList(items);
        this.sortIndex = sortIndex;
    }

    public final boolean equals(Object other) {
        if (!(other instanceof ItemList)) {
            return false;
        }
        ItemList itemList = (ItemList) other;
        return true & this.items.equals(itemList.items);
    }

    public final int hashCode() {
        ArrayList items = this.items;
        // XOR with a constant keeps equal item lists hashing alike.
        return Boolean.FALSE.hashCode() ^ items.hashCode();
    }

    public final String toString() {
        return "{ " + this.items + " }";
    }
}
