package kd;

import java.util.ArrayList;
import java.util.List;

/**
 * A PDF array.
 */
public class COSArray {

    public final List<Object> items = new ArrayList<>();

    public void add(Object item) {
        items.add(item);
    }

    /** The item at index. */
    public Object getObject(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }
}
