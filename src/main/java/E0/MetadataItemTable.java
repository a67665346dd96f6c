package E0;

import java.nio.ByteBuffer;

/**
 * One emoji item of the metadata flatbuffer: position is the table's position in the buffer. Field
 * slot 4 holds the id (the emoji's code point), slot 16 the vector of code points.
 */
public final class MetadataItemTable {
    public int position;
    public ByteBuffer buffer;

    /** Offset of the field at the given vtable slot, relative to position, or 0 when absent. */
    public int offset(int vtableOffset) {
        int vtableStart = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtableStart) ? buffer.getShort(vtableStart + vtableOffset) : 0;
    }

    /** The emoji's width in the metadata's units (field slot 12), 0 when absent. */
    public short width() {
        int offset = offset(12);
        return offset != 0 ? buffer.getShort(offset + position) : 0;
    }

    /** The emoji's height in the metadata's units (field slot 14), 0 when absent. */
    public short height() {
        int offset = offset(14);
        return offset != 0 ? buffer.getShort(offset + position) : 0;
    }

    /** How many code points the emoji has. */
    public int codepointsLength() {
        int offset = offset(16);
        if (offset == 0) {
            return 0;
        }
        int vectorPosition = offset + position;
        return buffer.getInt(vectorPosition + buffer.getInt(vectorPosition));
    }

    /** The code point at the given index. */
    public int codepoints(int index) {
        int offset = offset(16);
        if (offset == 0) {
            return 0;
        }
        int vectorPosition = offset + position;
        return buffer.getInt(vectorPosition + buffer.getInt(vectorPosition) + 4 + index * 4);
    }
}
