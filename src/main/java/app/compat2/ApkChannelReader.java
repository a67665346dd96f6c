/*
 * Reads a channel number stored in the comment of an APK's ZIP end-of-central-directory (EOCD)
 * record. readChannelNo opens the file read-only and has findEndOfCentralDirectoryComment scan
 * backward from the end for the EOCD signature and return the raw comment bytes. It then hands
 * those bytes to a DispatchHolder together with a Properties object and reads the channelNo key.
 * The scan takes its signature from EOCD_SIGNATURE, a constant wrapped in a small holder object
 * and set once in a static block.
 */
package app.compat2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Properties;
import java.util.zip.ZipException;

import app.shared.DispatchHolder;

public abstract class ApkChannelReader {
    
    

        /**
         * Signature 0x06054b50 that starts every ZIP EOCD record; the scan compares it byte by
         * byte in the file's little-endian order.
         */
        public static final ZipEocdSignature EOCD_SIGNATURE;

        static {
            ZipEocdSignature ZipEocdSignature = new ZipEocdSignature();
            ZipEocdSignature.value = 0x06054b50L;
            EOCD_SIGNATURE = ZipEocdSignature;
        }

        
        /**
         * Built in a static block like EOCD_SIGNATURE, so the holder is created and filled once
         * when the class loads.
         */
        public static final ChannelIdTag CHANNEL_ID_TAG;

        static {
            ChannelIdTag ChannelIdTag = new ChannelIdTag();
            ChannelIdTag.value = 38651;
            CHANNEL_ID_TAG = ChannelIdTag;
        }

    /**
     * 读取apk的zip注释中的渠道号
     */
    public static String readChannelNo(File apk) throws IOException {
        // Stays null when the EOCD comment is empty, so callers must handle a null channel as well
        // as a comment without a channelNo key.
        String channel = null;
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(apk, "r");
            byte[] data = findEndOfCentralDirectoryComment(raf);
            if (data != null) {
                // The comment bytes go to DispatchHolder with the Properties object placed in its
                // first field, and the channel is then looked up in that same object.
                DispatchHolder dispatchHolder = 
                        new DispatchHolder
                        (22,false);
                Properties properties = new Properties();
                dispatchHolder.first = properties;
                dispatchHolder.parseHandshake(data);
                channel = properties.getProperty("channelNo");
            }
        } finally {
            if (raf != null) {
                raf.close();
            }
        }
        return channel;
    }

    /**
     * Starts at file length minus 22, the size of an EOCD record with an empty comment, and steps
     * back one byte per failed match. Returns the comment bytes that follow the record's 2-byte
     * length field, or null when that length is zero.
     */
    public static byte[] findEndOfCentralDirectoryComment(RandomAccessFile raf) throws IOException {
        // 从文件末尾减去最小EOCD记录长度(22字节)处开始向前查找签名
        long offset = raf.length()
                - 22L;
        raf.seek(offset);
        long signature = EOCD_SIGNATURE.value;
        // Splits the signature lowest byte first, as ZIP stores it: 0x06054b50 gives 0x50, 0x4b,
        // 0x05, 0x06. Every byte is below 0x80, so comparing the unsigned values from read() with
        // these signed bytes matches.
        byte[] tmp = new byte[]{
                (byte) (0xffL & (signature)),
                (byte) ((0xff00L & signature) >> 8L),
                (byte) ((0xff0000L & signature) >> 16L),
                (byte) ((0xff000000L & signature) >> 24L)
        };
        int last;
        int next;
        for (last = raf.read(); last != -1; last = raf.read()) {
            if (last == tmp[0]) {
                next = raf.read();
                if (next == tmp[1]) {
                    next = raf.read();
                    if (next == tmp[2]) {
                        next = raf.read();
                        if (next == tmp[3]) {
                            break;
                        }
                    }
                }
            }
            // Any mismatch, even after a partial match, seeks to one byte before the previous
            // start, so each candidate position is tried from its first byte.
            raf.seek(--offset);
        }
        if (last == -1) {
            throw new ZipException("archive is not a ZIP archive");
        }
        // 注释长度位于EOCD记录偏移20处
        raf.seek(offset + 20L);
        byte[] b = new byte[2];
        raf.readFully(b);
        // Joins the two little-endian bytes into an unsigned 16-bit length; the masks undo sign
        // extension. Example: b = {0x10, 0x01} gives 0x0110 = 272.
        int result = (b[1] << 8) & 0xff00 | b[0] & 0xFF;
        if (result == 0) {
            return null;
        }
        byte[] comment = new byte[result];
        raf.read(comment);
        return comment;
    }
}
