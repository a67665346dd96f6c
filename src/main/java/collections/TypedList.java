package collections;

import app.collections.TypeArgumentList;
import model.Item;

import java.util.ArrayList;

/**
 * The Object-taking lookups report not found (false or -1) for any non-Item argument. This
 * includes null, even if the list holds a null.
 */
public final class TypedList extends ArrayList<Item> implements ItemList, TypeArgumentList {
    public final boolean contains(Object obj) {
        if (!(obj instanceof Item)) {
            return false;
        }
        return super.contains((Item) obj);
    }

    public final int indexOf(Object obj) {
        if (!(obj instanceof Item)) {
            return -1;
        }
        return super.indexOf((Item) obj);
    }

    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Item)) {
            return -1;
        }
        return super.lastIndexOf((Item) obj);
    }

    public final boolean remove(Object obj) {
        if (!(obj instanceof Item)) {
            return false;
        }
        return super.remove((Item) obj);
    }

    public TypedList(int initialCapacity) {
        super(initialCapacity);
    }
}
