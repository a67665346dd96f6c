package support;

/**
 * Bytes read from a position up to a limit.
 */
public class ByteArrayReader {
    public byte[] data;

    public int position;

    public int limit;

    public int bytesLeft() {
        return limit - position;
    }
}
