package collect;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A read-only cursor over a FixedList, starting at position.
 */
public final class ListCursor implements Iterator<Object> {
    public final FixedList list;
    public int position;

    public ListCursor(FixedList list, int position) {
        this.list = list;
        this.position = position;
    }

    @Override
    public boolean hasNext() {
        return position < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(position++);
    }
}
