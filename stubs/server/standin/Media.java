// Stand-in server (test source root stubs/server): the small generated files the replies carry or point at (PNG
// images, WAV tones) and the decoding of uploaded pictures, for every part. Not part of the app.
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.imageio.ImageIO;

final class Media {
    private Media() {
    }

    static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The uploaded picture, or null when the part is missing or no picture. */
    static BufferedImage decode(Request.Part part) throws IOException {
        return part == null ? null : ImageIO.read(new ByteArrayInputStream(part.data));
    }

    /** A mono 16-bit 16 kHz WAV of a sine tone. */
    static byte[] tone(int hz, int ms) {
        int rate = 16000;
        int samples = Math.max(1, Math.min(ms, 60_000)) * rate / 1000;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (Math.sin(2 * Math.PI * Math.max(20, Math.min(hz, 8000)) * i / rate) * 8000));
        }
        return wav.array();
    }

    /** The colour as #RRGGBB. */
    static String hex(int rgb) {
        return String.format(Locale.ROOT, "#%06X", rgb & 0xffffff);
    }
}
