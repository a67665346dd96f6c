/*
 * Computes a 64-bit average hash for an image file. It reads the bounds, picks a power-of-two
 * sample size so the longer side is at most 256 pixels, decodes a downsampled RGB_565 bitmap,
 * samples an 8x8 grid of grayscale values, and sets one bit for each cell brighter than the mean.
 * Results are cached by absolute path in a static map shared by all threads, which only takes new
 * entries while it holds fewer than 200. Decode failures, IO errors and out-of-memory errors
 * return null instead of throwing.
 */
package app.similarimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ImageHashUtils {
    public static final ConcurrentHashMap<String, Long> hashCache = new ConcurrentHashMap<>(200);
    /**
     * bitMasks[i] has only bit i set, so cell i of the 8x8 grid maps to bit i of the hash.
     */
    public static final long[] bitMasks = new long[64];

    static {
        for (int i = 0; i < 64; i++) {
            bitMasks[i] = 1L << i;
        }
    }

    public static Long computeHash(File file) {
        String path = file.getAbsolutePath();
        Long cachedHash = hashCache.get(path);
        if (cachedHash != null) {
            return cachedHash;
        }

        FileInputStream fis = null;
        Bitmap bitmap = null;

        try {
            fis = new FileInputStream(file);


            android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // A bounds-only pass fills outWidth and outHeight without allocating pixels.
            BitmapFactory.decodeStream(fis, null, options);
            fis.close();


            int scale = calculateInSampleSize(options);


            options.inJustDecodeBounds = false;
            options.inSampleSize = scale;
            // RGB_565 stores two bytes per pixel, which lowers memory use for the full decode.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inDither = false;
            options.inScaled = false;
            options.inMutable = false;


            // A fresh stream is opened because the first decode consumed and closed the previous
            // one.
            fis = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(fis, null, options);
            fis.close();

            if (bitmap == null) {
                Log.w("ImageHashUtils", "无法解码图片: " + file.getAbsolutePath());
                return null;
            }


            long hash = averageHash(bitmap);
            bitmap.recycle();


            // Once the cache reaches 200 entries, later hashes are still returned but are not
            // stored.
            if (hashCache.size() < 200) {
                hashCache.put(path, hash);
            }

            return hash;
        } catch (OutOfMemoryError e) {
            Log.e("ImageHashUtils", "内存不足，无法处理图片: " + file.getAbsolutePath(), e);
            System.gc();
            return null;
        } catch (IOException e) {
            Log.e("ImageHashUtils", "处理图片时发生IO错误: " + file.getAbsolutePath(), e);
            return null;
        } catch (Exception e) {
            Log.e("ImageHashUtils", "处理图片时发生未知错误: " + file.getAbsolutePath(), e);
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    Log.e("ImageHashUtils", "关闭文件流时出错", e);
                }
            }
        }
    }

    public static long averageHash(Bitmap bitmap) {
        final int SIZE = 8;
        final int TOTAL = SIZE * SIZE;


        int[] pixels = new int[TOTAL];
        // Grid step in source pixels; e.g. a 256x192 bitmap gives steps 32 and 24, so cell (x, y)
        // reads pixel (32x, 24y).
        float scaleWidth = (float) bitmap.getWidth() / SIZE;
        float scaleHeight = (float) bitmap.getHeight() / SIZE;

        int average = 0;
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                int srcX = Math.min((int) (x * scaleWidth), bitmap.getWidth() - 1);
                int srcY = Math.min((int) (y * scaleHeight), bitmap.getHeight() - 1);

                int pixel = bitmap.getPixel(srcX, srcY);
                // Integer luma with weights 77, 151 and 28 out of 256; the sum is taken before the
                // shift, so pure white gives (255*256)>>8 = 255.
                int gray = ((pixel >> 16) & 0xff) * 77 + ((pixel >> 8) & 0xff) * 151 + (pixel & 0xff) * 28 >> 8;
                pixels[y * SIZE + x] = gray;
                average += gray;
            }
        }
        // Integer division truncates the mean; only cells strictly above it set their bit, so a
        // uniform image hashes to 0.
        average /= TOTAL;


        long hash = 0;
        for (int i = 0; i < TOTAL; i++) {
            if (pixels[i] > average) {
                hash |= bitMasks[i];
            }
        }

        return hash;
    }

    public static int calculateInSampleSize(android.graphics.BitmapFactory.Options options) {
        final int maxDimension = Math.max(options.outHeight, options.outWidth);
        int inSampleSize = 1;

        // Doubles until the larger side divided by it is at most 256; e.g. for 4000x3000, 4000/8 =
        // 500 and 4000/16 = 250, so the result is 16. A zero size from a failed bounds pass gives
        // 1.
        while (maxDimension / inSampleSize > 256) {
            inSampleSize *= 2;
        }

        return inSampleSize;
    }
}
