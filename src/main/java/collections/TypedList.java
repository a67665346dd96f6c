/*
 * ArrayList of Item whose lookup and removal methods accept any Object but treat anything that is
 * not an Item as absent, before the inherited search runs. Because null is not an instance of
 * Item, contains, indexOf, lastIndexOf and remove(Object) report null as missing even if the list
 * holds null entries.
 */
package collections;

import app.collections.TypeArgumentList;
import model.Item;

import java.util.ArrayList;

public final class TypedList extends ArrayList<Item> implements ItemList, TypeArgumentList {
    public final boolean contains(Object element) {
        if (!(element instanceof Item)) {
            return false;
        }
        return super.contains((Item) element);
    }

    public final int indexOf(Object element) {
        if (!(element instanceof Item)) {
            return -1;
        }
        return super.indexOf((Item) element);
    }

    public final int lastIndexOf(Object element) {
        if (!(element instanceof Item)) {
            return -1;
        }
        return super.lastIndexOf((Item) element);
    }

    public final boolean remove(Object element) {
        if (!(element instanceof Item)) {
            return false;
        }
        return super.remove((Item) element);
    }

    public TypedList(int initialCapacity) {
        super(initialCapacity);
    }
}
