package collect;

import java.util.AbstractList;

/**
 * A list that cannot change after it is built.
 */
public abstract class FixedList extends AbstractList<Object> {
    /** A cursor over no elements. */
    public static final ListCursor EMPTY_CURSOR = new ListCursor(new ArrayBackedList(new Object[0]), 0);

    public static FixedList of(Object... elements) {
        return new ArrayBackedList(elements.clone());
    }
}
