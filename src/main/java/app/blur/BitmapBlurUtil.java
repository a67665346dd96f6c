package app.blur;

import android.graphics.Bitmap;

/**
 * Gaussian blur on the pixels of a bitmap. The source is left as it is; the result is a new
 * mutable ARGB_8888 bitmap of the same size.
 */
public final class BitmapBlurUtil {

    private BitmapBlurUtil() {
    }

    /** The body of a request on connection, as its headers describe it. */
    public static net.async.BodyStream bodyStream(app.route.RouteSlot connection, app.ui.callbacks.MultiTypeCallback headers) {
        return new net.async.BodyStream(connection, headers);
    }

    /**
     * The handler for a request body of the type its headers name. No content type has a handler
     * of its own here, so the caller's fallback handler reads every body.
     */
    public static app.chunk.SessionCallback bodyFor(app.ui.callbacks.MultiTypeCallback headers) {
        return null;
    }

    /**
     * radius is in pixels; the kernel reaches radius pixels each way with sigma radius / 3. A
     * radius below 1 gives a plain copy.
     */
    public static Bitmap blur(Bitmap source, int radius) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return result;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);

        float[] kernel = kernel(radius);
        int[] temp = new int[pixels.length];
        // Horizontal pass into temp, then vertical pass back into pixels; edges repeat the border
        // pixel.
        pass(pixels, temp, width, height, kernel, radius, true);
        pass(temp, pixels, width, height, kernel, radius, false);

        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static float[] kernel(int radius) {
        float sigma = Math.max(radius / 3f, 0.5f);
        float[] kernel = new float[radius * 2 + 1];
        float sum = 0;
        for (int i = -radius; i <= radius; i++) {
            float value = (float) Math.exp(-(i * i) / (2 * sigma * sigma));
            kernel[i + radius] = value;
            sum += value;
        }
        for (int i = 0; i < kernel.length; i++) {
            kernel[i] /= sum;
        }
        return kernel;
    }

    private static void pass(int[] in, int[] out, int width, int height, float[] kernel, int radius, boolean horizontal) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float a = 0, r = 0, g = 0, b = 0;
                for (int k = -radius; k <= radius; k++) {
                    int sx = horizontal ? Math.min(width - 1, Math.max(0, x + k)) : x;
                    int sy = horizontal ? y : Math.min(height - 1, Math.max(0, y + k));
                    int color = in[sy * width + sx];
                    float weight = kernel[k + radius];
                    a += ((color >>> 24) & 0xff) * weight;
                    r += ((color >> 16) & 0xff) * weight;
                    g += ((color >> 8) & 0xff) * weight;
                    b += (color & 0xff) * weight;
                }
                out[y * width + x] = (Math.round(a) << 24) | (Math.round(r) << 16) | (Math.round(g) << 8) | Math.round(b);
            }
        }
    }
}
