package app.pairs;

import java.util.ArrayList;

public final class ItemList {
    public final ArrayList items;
    public final int sortIndex;

    /**
     * Copies the list, so later changes to the caller's list do not reach this one.
     */
    public ItemList(int i, ArrayList arrayList) {
        this.items = new ArrayList(arrayList);
        this.sortIndex = i;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof ItemList)) {
            return false;
        }
        ItemList itemList = (ItemList) obj;
        // Only items decide equality; sortIndex is ignored here and in hashCode.
        return true & this.items.equals(itemList.items);
    }

    public final int hashCode() {
        ArrayList arrayList = this.items;
        return Boolean.FALSE.hashCode() ^ arrayList.hashCode();
    }

    public final String toString() {
        return "{ " + this.items + " }";
    }
}
