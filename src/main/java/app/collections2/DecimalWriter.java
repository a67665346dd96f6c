package app.collections2;

/**
 * Writes the decimal digits of a non-negative value into a byte buffer.
 */
public abstract class DecimalWriter {
    public static final long[] POWERS_OF_TEN_LONG = new long[19];
    public static final int[] POWERS_OF_TEN_INT;

    static {
        POWERS_OF_TEN_LONG[0] = 1L;
        for (int i = 1; i < POWERS_OF_TEN_LONG.length; i++)
            POWERS_OF_TEN_LONG[i] = POWERS_OF_TEN_LONG[i - 1] * 10L;

        POWERS_OF_TEN_INT = new int[10];
        POWERS_OF_TEN_INT[0] = 1;
        for (int i = 1; i < POWERS_OF_TEN_INT.length; i++)
            POWERS_OF_TEN_INT[i] = POWERS_OF_TEN_INT[i - 1] * 10;

    }

    /**
     * Writes digits for place topDigit down to place 0 and returns the offset just past the last
     * byte. The value must be below 10^(topDigit+1), otherwise the first byte is not a digit.
     * Example: 1234 with topDigit 3 writes "1234".
     */
    public static int writeDigits(long value, int topDigit,
                                  boolean omitTrailingZeros, byte[] out, int off) {
        long l = value;
        int i = topDigit;
        // The long table tops out at 10^18. It is used while the remainder exceeds int range or the
        // current place is beyond the int table.
        for (; l > Integer.MAX_VALUE || i >= POWERS_OF_TEN_INT.length; i--) {
            if (omitTrailingZeros && (l <= 0L))
                break;
            long q = l / POWERS_OF_TEN_LONG[i];
            l -= (q * POWERS_OF_TEN_LONG[i]);
            out[off++] = (byte) ('0' + q);
        }
        int v = (int) l;
        for (; i >= 0; i--) {
            // Stops once the remainder is zero, dropping trailing zeros: 1200 with topDigit 3
            // writes "12".
            if (omitTrailingZeros && (v <= 0))
                break;
            int q = v / POWERS_OF_TEN_INT[i];
            v -= (q * POWERS_OF_TEN_INT[i]);
            out[off++] = (byte) ('0' + q);
        }
        return off;
    }

}
