package collect;

/**
 * A FixedList over an array it owns.
 */
public final class ArrayBackedList extends FixedList {
    public static final ArrayBackedList EMPTY = new ArrayBackedList(new Object[0]);

    public final Object[] array;

    public ArrayBackedList(Object[] array) {
        this.array = array;
    }

    @Override
    public Object get(int index) {
        return array[index];
    }

    @Override
    public int size() {
        return array.length;
    }
}
