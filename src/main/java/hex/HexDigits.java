package hex;

/** Values of hexadecimal digits. */
public final class HexDigits {
    private HexDigits() {
    }

    /** 0-9, a-f and A-F give 0 to 15; any other character throws IllegalArgumentException. */
    public static int decodeHexDigit(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        throw new IllegalArgumentException("Unexpected hex digit: " + c);
    }
}
