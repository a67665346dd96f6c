package gif;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * Writes an animated GIF89a frame by frame to out. The caller writes the "GIF89a" signature and
 * sets started once it is written; the first frame fixes the image size and writes the screen
 * descriptor, the colour table and (with repeat >= 0) the loop extension. Each frame is mapped to
 * a fixed 6x7x6 colour palette and LZW-compressed; delay is in hundredths of a second. finish()
 * writes the trailer. quality is kept for the callers (1 = best); the fixed palette does not use it.
 */
public final class GifEncoder {
    public OutputStream out;
    public boolean started;
    public int repeat = -1;
    public int delay;
    public int quality = 10;
    public int width;
    public int height;
    public boolean firstFrame = true;

    public boolean addFrame(Bitmap frame) {
        if (frame == null || !started) {
            return false;
        }
        try {
            if (firstFrame) {
                width = frame.getWidth();
                height = frame.getHeight();
                writeScreenDescriptor();
                writePalette();
                if (repeat >= 0) {
                    writeLoopExtension();
                }
            }
            writeGraphicControl();
            writeImageDescriptor();
            writePixels(indexPixels(frame));
            firstFrame = false;
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean finish() {
        if (!started) {
            return false;
        }
        started = false;
        try {
            out.write(0x3b);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void writeShort(int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }

    private void writeScreenDescriptor() throws IOException {
        writeShort(width);
        writeShort(height);
        // global colour table, 8 bits per colour, 256 entries
        out.write(0xf7);
        out.write(0);
        out.write(0);
    }

    private void writePalette() throws IOException {
        for (int i = 0; i < 256; i++) {
            if (i < 252) {
                int r = i / 42;
                int g = (i / 6) % 7;
                int b = i % 6;
                out.write(r * 255 / 5);
                out.write(g * 255 / 6);
                out.write(b * 255 / 5);
            } else {
                out.write(0);
                out.write(0);
                out.write(0);
            }
        }
    }

    private void writeLoopExtension() throws IOException {
        out.write(0x21);
        out.write(0xff);
        out.write(11);
        out.write("NETSCAPE2.0".getBytes("US-ASCII"));
        out.write(3);
        out.write(1);
        writeShort(repeat);
        out.write(0);
    }

    private void writeGraphicControl() throws IOException {
        out.write(0x21);
        out.write(0xf9);
        out.write(4);
        out.write(0);
        writeShort(delay);
        out.write(0);
        out.write(0);
    }

    private void writeImageDescriptor() throws IOException {
        out.write(0x2c);
        writeShort(0);
        writeShort(0);
        writeShort(width);
        writeShort(height);
        out.write(0);
    }

    /** Palette index of every pixel; a frame of another size is cropped or padded with black. */
    private byte[] indexPixels(Bitmap frame) {
        int w = Math.min(width, frame.getWidth());
        int h = Math.min(height, frame.getHeight());
        int[] argb = new int[w * h];
        frame.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] indexed = new byte[width * height];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = argb[y * w + x];
                int r = ((c >> 16) & 0xff) * 5 + 127;
                int g = ((c >> 8) & 0xff) * 6 + 127;
                int b = (c & 0xff) * 5 + 127;
                indexed[y * width + x] = (byte) ((r / 255) * 42 + (g / 255) * 6 + (b / 255));
            }
        }
        return indexed;
    }

    /** LZW-compresses the indices (minimum code size 8) in data sub-blocks of at most 255 bytes. */
    private void writePixels(byte[] pixels) throws IOException {
        final int minCodeSize = 8;
        final int clearCode = 1 << minCodeSize;
        final int endCode = clearCode + 1;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        HashMap<Integer, Integer> table = new HashMap<>();
        int nextCode = endCode + 1;
        int codeSize = minCodeSize + 1;
        int bitBuffer = 0;
        int bitCount = 0;

        // the clear code starts the stream
        bitBuffer |= clearCode << bitCount;
        bitCount += codeSize;

        int prefix = pixels.length > 0 ? pixels[0] & 0xff : 0;
        for (int i = 1; i < pixels.length; i++) {
            int k = pixels[i] & 0xff;
            int key = (prefix << 8) | k;
            Integer code = table.get(key);
            if (code != null) {
                prefix = code;
                continue;
            }
            bitBuffer |= prefix << bitCount;
            bitCount += codeSize;
            while (bitCount >= 8) {
                data.write(bitBuffer & 0xff);
                bitBuffer >>>= 8;
                bitCount -= 8;
            }
            if (nextCode == 4096) {
                bitBuffer |= clearCode << bitCount;
                bitCount += codeSize;
                while (bitCount >= 8) {
                    data.write(bitBuffer & 0xff);
                    bitBuffer >>>= 8;
                    bitCount -= 8;
                }
                table.clear();
                nextCode = endCode + 1;
                codeSize = minCodeSize + 1;
            } else {
                if (nextCode >= (1 << codeSize)) {
                    codeSize++;
                }
                table.put(key, nextCode++);
            }
            prefix = k;
        }
        bitBuffer |= prefix << bitCount;
        bitCount += codeSize;
        while (bitCount >= 8) {
            data.write(bitBuffer & 0xff);
            bitBuffer >>>= 8;
            bitCount -= 8;
        }
        bitBuffer |= endCode << bitCount;
        bitCount += codeSize;
        while (bitCount > 0) {
            data.write(bitBuffer & 0xff);
            bitBuffer >>>= 8;
            bitCount -= 8;
        }

        out.write(minCodeSize);
        byte[] bytes = data.toByteArray();
        for (int offset = 0; offset < bytes.length; offset += 255) {
            int length = Math.min(255, bytes.length - offset);
            out.write(length);
            out.write(bytes, offset, length);
        }
        out.write(0);
    }
}
