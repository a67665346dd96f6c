package E0;

import java.nio.ByteBuffer;

/**
 * The root table of the emoji metadata flatbuffer: a is the table's position in the buffer d.
 * Field slot 6 holds the vector of emoji items.
 */
public final class b_2 {
    public int a;
    public ByteBuffer d;

    /** Offset of the field at the given vtable slot, relative to a, or 0 when absent. */
    public int a(int vtableOffset) {
        int vtableStart = a - d.getInt(a);
        return vtableOffset < d.getShort(vtableStart) ? d.getShort(vtableStart + vtableOffset) : 0;
    }

    /** The item at the given index of the vector in slot 6, read into item. */
    public c_2 b(c_2 item, int index) {
        int offset = a(6);
        int vectorPosition = offset + a;
        int elementPosition = vectorPosition + d.getInt(vectorPosition) + 4 + index * 4;
        item.a = elementPosition + d.getInt(elementPosition);
        item.d = d;
        return item;
    }
}
