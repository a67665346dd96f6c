package stack;

/**
 * A last-in first-out stack on a growing array. top is the index of the top element, -1 when the
 * stack is empty.
 */
public final class ObjectStack {
    public Object elements = new Object[16];
    public int top = -1;

    public void push(Object element) {
        Object[] array = (Object[]) this.elements;
        if (this.top + 1 == array.length) {
            Object[] grown = new Object[array.length * 2];
            System.arraycopy(array, 0, grown, 0, array.length);
            this.elements = grown;
            array = grown;
        }
        this.top++;
        array[this.top] = element;
    }

    public void clear() {
        Object[] array = (Object[]) this.elements;
        for (int i = 0; i <= this.top; i++) {
            array[i] = null;
        }
        this.top = -1;
    }
}
