package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * List operations of the type deserializer: copies, concatenation and safe element access.
 */
public final class ListOps {

    private ListOps() {
    }

    /** A copy of the elements in their order. */
    public static List copy(Collection elements) {
        return new ArrayList(elements);
    }

    public static List toList(Iterable elements) {
        ArrayList list = new ArrayList();
        for (Object element : elements) {
            list.add(element);
        }
        return list;
    }

    /** All elements but the last one. */
    public static List dropLast(List list) {
        int size = list.size();
        return size <= 1 ? new ArrayList() : new ArrayList(list.subList(0, size - 1));
    }

    /** The elements of the first collection followed by those of the second. */
    public static ArrayList concat(Collection first, Iterable second) {
        ArrayList list = new ArrayList(first);
        for (Object element : second) {
            list.add(element);
        }
        return list;
    }

    public static ArrayList concatToList(Iterable first, Iterable second) {
        ArrayList list = new ArrayList();
        for (Object element : first) {
            list.add(element);
        }
        for (Object element : second) {
            list.add(element);
        }
        return list;
    }

    /** The element at the index, or null when the index is outside the list. */
    public static Object getOrNull(int index, List list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static Object lastOrNull(List list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** The only element; fails when the list is empty or has more than one. */
    public static Object single(List list) {
        Iterator it = list.iterator();
        if (!it.hasNext()) {
            throw new NoSuchElementException("List is empty.");
        }
        Object element = it.next();
        if (it.hasNext()) {
            throw new IllegalArgumentException("List has more than one element.");
        }
        return element;
    }
}
