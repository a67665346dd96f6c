/*
 * Converts between int or long values and 4- or 8-byte arrays in either byte order, with
 * little-endian exposed as the default-order constant. Each method tests only for LITTLE_ENDIAN,
 * so any other order, null included, is treated as big-endian.
 */
package util;

import java.nio.ByteOrder;

/**
 * 一些通用的位和字节转换方法.
 *
 */
public abstract class ByteUtils {

    public static final ByteOrder DEFAULT_ORDER = ByteOrder.LITTLE_ENDIAN;

    static {
        // 平台的本地字节顺序,计算后未被使用
        ByteOrder nativeOrder = "little".equals(System.getProperty("sun.cpu.endian")) ? ByteOrder.LITTLE_ENDIAN
                : ByteOrder.BIG_ENDIAN;
    }

    /**
     * 将字节转换为int.
     * @param bytes 字节数组.
     * @param order 字节顺序.
     * @return 整形值.
     */
    public static int readInt(byte bytes[], ByteOrder order) {
        // bytes needs at least 4 elements or ArrayIndexOutOfBoundsException is thrown, and further
        // bytes are ignored; each byte is masked with 0xff to stop sign extension, so {0x01, 0x02,
        // 0x00, 0x00} little-endian gives 0x0201 = 513.
        if (ByteOrder.LITTLE_ENDIAN == order) { // 低字节在前面
            return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16
                    | (bytes[3] & 0xff) << 24;
        } else { // 高字节在前面
            return bytes[3] & 0xff | (bytes[2] & 0xff) << 8 | (bytes[1] & 0xff) << 16
                    | (bytes[0] & 0xff) << 24;
        }
    }

    /**
     * 将字节转换为long.
     * @param bytes 字节数组.
     * @param order 字节顺序.
     * @return 长整型值.
     */
    public static long readLong(byte bytes[], ByteOrder order) {
        long ret = 0;
        if (ByteOrder.LITTLE_ENDIAN == order) { // 低字节在前面
            // Walking from index 7 down shifts the first-read byte to the top, leaving index 0 as
            // the lowest byte; bytes needs at least 8 elements.
            for (int i = 7; i >= 0; --i) {
                ret = (ret << 8) | (bytes[i] & 0xff);
            }
        } else { // 高字节在前面
            for (int i = 0; i < 8; i++) {
                ret = (ret << 8) | (bytes[i] & 0xff);
            }
        }
        return ret;
    }

    /**
     * 将整形值转换为字节(4个字节).
     * @param value 整形值.
     * @param order 字节顺序.
     * @return 字节数组.
     */
    public static byte[] intToBytes(int value, ByteOrder order) {
        if (ByteOrder.LITTLE_ENDIAN == order) { // 低字节在前面
            // intToBytes(513, LITTLE_ENDIAN) gives {0x01, 0x02, 0x00, 0x00}, which readInt with
            // the same order turns back into 513.
            return new byte[] { (byte) (value & 0xff), (byte) (value >> 8 & 0xff),
                    (byte) (value >> 16 & 0xff), (byte) (value >> 24 & 0xff) };
        } else { // 高字节在前面
            return new byte[] { (byte) (value >> 24 & 0xff), (byte) (value >> 16 & 0xff),
                    (byte) (value >> 8 & 0xff), (byte) (value & 0xff) };
        }
    }

    /**
     * 将长整型值转换为字节(8个字节).
     * @param value 长整型值.
     * @param order 字节顺序.
     * @return 字节数组.
     */
    public static byte[] longToBytes(long value, ByteOrder order) {
        byte[] bytes = new byte[8];
        if (ByteOrder.LITTLE_ENDIAN == order) { // 低字节在前面
            for (int i = 0; i < 8; i++) {
                bytes[i] = (byte) (value & 0xff);
                // The signed shift does no harm because each of the eight rounds keeps only the
                // low 8 bits.
                value >>= 8;
            }
        } else { // 高字节在前面
            for (int i = 7; i >= 0; --i) {
                bytes[i] = (byte) (value & 0xff);
                value >>= 8;
            }
        }
        return bytes;
    }
}
