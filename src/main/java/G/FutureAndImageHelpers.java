package G;

import android.graphics.Bitmap;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.gl.GlShaderProgram;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

import kd.COSName;
import kd.COSStream;
import od.PDDocument;
import sd.PDImageXObject;

/**
 * Image helpers for PDF documents.
 */
public final class FutureAndImageHelpers {

    private FutureAndImageHelpers() {
    }

    /** A future that the given action completes (its submitAction gets the completer). */
    public static ListenableFuture getFuture(GlShaderProgram action) {
        return CallbackToFutureAdapter.getFuture(action::submitAction);
    }

    /** A future that the given resolver completes. */
    public static ListenableFuture getFuture(CallbackToFutureAdapter.Resolver resolver) {
        return CallbackToFutureAdapter.getFuture(resolver);
    }

    /**
     * Makes a lossless image of bitmap for document: its RGB pixels, 8 bits each, deflated.
     * Transparent pixels are laid over white.
     */
    public static PDImageXObject createLosslessImage(PDDocument document, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] row = new int[width];
        byte[] rgb = new byte[width * 3];
        Deflater deflater = new Deflater();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int color = row[x];
                int alpha = (color >>> 24) & 0xff;
                int r = (color >> 16) & 0xff;
                int g = (color >> 8) & 0xff;
                int b = color & 0xff;
                if (alpha != 0xff) {
                    r = (r * alpha + 255 * (255 - alpha)) / 255;
                    g = (g * alpha + 255 * (255 - alpha)) / 255;
                    b = (b * alpha + 255 * (255 - alpha)) / 255;
                }
                rgb[x * 3] = (byte) r;
                rgb[x * 3 + 1] = (byte) g;
                rgb[x * 3 + 2] = (byte) b;
            }
            deflater.setInput(rgb);
            while (!deflater.needsInput()) {
                int n = deflater.deflate(buffer);
                out.write(buffer, 0, n);
            }
        }
        deflater.finish();
        while (!deflater.finished()) {
            int n = deflater.deflate(buffer);
            out.write(buffer, 0, n);
        }
        deflater.end();
        PDImageXObject image = new PDImageXObject();
        COSStream stream = image.stream.cosStream;
        stream.put(COSName.WIDTH, width);
        stream.put(COSName.HEIGHT, height);
        stream.data = out.toByteArray();
        return image;
    }
}
