package kd;

import java.util.ArrayList;
import java.util.List;

/**
 * A PDF array.
 */
public class a_2 {

    public final List<Object> items = new ArrayList<>();

    public void add(Object item) {
        items.add(item);
    }

    /** The item at index. */
    public Object g(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }
}
