package app.bytes;

/**
 * A byte array read from a position up to a limit. Multi-byte values are big-endian.
 */
public final class BitReader {
    public byte[] data;

    public int position;

    public int limit;

    public BitReader() {
        this.data = new byte[0];
    }

    /**
     * A zeroed array of the given size, readable up to its end.
     */
    public BitReader(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    /**
     * Starts over with position 0 and the given limit, growing the array when it is too small.
     */
    public void reset(int limit) {
        resetData(limit, data.length < limit ? new byte[limit] : data);
    }

    /**
     * Reads from the given array instead, from position 0 up to limit.
     */
    public void resetData(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void setLimit(int limit) {
        if (limit < 0 || limit > data.length) {
            throw new IllegalArgumentException();
        }
        this.limit = limit;
    }

    public void setPosition(int position) {
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException();
        }
        this.position = position;
    }

    public void skipBytes(int count) {
        setPosition(position + count);
    }

    public int readUnsignedByte() {
        return data[position++] & 255;
    }

    public int readUnsignedShort() {
        int value = (data[position] & 255) << 8 | (data[position + 1] & 255);
        position += 2;
        return value;
    }
}
