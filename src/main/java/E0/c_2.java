package E0;

import java.nio.ByteBuffer;

/**
 * One emoji item of the metadata flatbuffer: a is the table's position in the buffer d. Field
 * slot 4 holds the id (the emoji's code point), slot 16 the vector of code points.
 */
public final class c_2 {
    public int a;
    public ByteBuffer d;

    /** Offset of the field at the given vtable slot, relative to a, or 0 when absent. */
    public int a(int vtableOffset) {
        int vtableStart = a - d.getInt(a);
        return vtableOffset < d.getShort(vtableStart) ? d.getShort(vtableStart + vtableOffset) : 0;
    }

    /** The emoji's width in the metadata's units (field slot 12), 0 when absent. */
    public short width() {
        int offset = a(12);
        return offset != 0 ? d.getShort(offset + a) : 0;
    }

    /** The emoji's height in the metadata's units (field slot 14), 0 when absent. */
    public short height() {
        int offset = a(14);
        return offset != 0 ? d.getShort(offset + a) : 0;
    }

    /** How many code points the emoji has. */
    public int b() {
        int offset = a(16);
        if (offset == 0) {
            return 0;
        }
        int vectorPosition = offset + a;
        return d.getInt(vectorPosition + d.getInt(vectorPosition));
    }

    /** The code point at the given index. */
    public int c(int index) {
        int offset = a(16);
        if (offset == 0) {
            return 0;
        }
        int vectorPosition = offset + a;
        return d.getInt(vectorPosition + d.getInt(vectorPosition) + 4 + index * 4);
    }
}
