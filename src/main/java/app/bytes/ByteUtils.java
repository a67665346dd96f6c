package app.bytes;

/** Shared byte tables. */
public final class ByteUtils {
    /** Read by the public-suffix lookup, which compares bytes unsigned by masking with 0xff. */
    public static final byte[] TABLE = new byte[0];

    private ByteUtils() {
    }
}
