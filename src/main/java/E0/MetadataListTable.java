package E0;

import java.nio.ByteBuffer;

/**
 * The root table of the emoji metadata flatbuffer: position is the table's position in the buffer.
 * Field slot 6 holds the vector of emoji items.
 */
public final class MetadataListTable {
    public int position;
    public ByteBuffer buffer;

    /** Offset of the field at the given vtable slot, relative to position, or 0 when absent. */
    public int offset(int vtableOffset) {
        int vtableStart = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtableStart) ? buffer.getShort(vtableStart + vtableOffset) : 0;
    }

    /** The item at the given index of the vector in slot 6, read into item. */
    public MetadataItemTable list(MetadataItemTable item, int index) {
        int offset = offset(6);
        int vectorPosition = offset + position;
        int elementPosition = vectorPosition + buffer.getInt(vectorPosition) + 4 + index * 4;
        item.position = elementPosition + buffer.getInt(elementPosition);
        item.buffer = buffer;
        return item;
    }
}
