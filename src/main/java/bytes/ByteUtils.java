package bytes;

/** Byte arrays as text. */
public final class ByteUtils {
    private ByteUtils() {
    }

    /** The bytes as upper-case hexadecimal, two digits each; "CAFE" for {0xCA, 0xFE}. */
    public static StringBuilder formatBytes(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb;
    }
}
