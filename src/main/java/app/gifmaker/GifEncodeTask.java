/*
 * Runs on a worker thread and turns the activity's selected images into an animated GIF published
 * to the shared image collection. Images are decoded and scaled to a size that depends on the
 * quality level, then encoded into a temporary cache file. That file is copied into a MediaStore
 * entry that stays pending until the copy finishes. Outcomes return to the UI thread:
 * GifResultNotifier for success or no usable frames, and ResultRunnable with code 9 for errors.
 */
package app.gifmaker;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import app.callbacks2.ResultRunnable;

import com.elderex.toolbox.functions.picToGif.ImageToGifActivity;

import gif.GifEncoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public final class GifEncodeTask implements Runnable {

    public final int width;
    public final int height;
    public final int quality;
    public final ImageToGifActivity activity;
    /**
     * Frame delay in milliseconds, as shown on the settings sheet. It is divided by 10 before
     * reaching the encoder, so 500 becomes 50 and 55 becomes 5.
     */
    public final int frameDelay;

    public GifEncodeTask(ImageToGifActivity activity, int width, int height, int quality, int frameInterval) {
        this.activity = activity;
        this.width = width;
        this.height = height;
        this.quality = quality;
        this.frameDelay = frameInterval;
    }

    @Override
    public final void run() {
        ImageToGifActivity act = activity;
        int delay = frameDelay;

        // Build frame list, scaled down for lower quality levels
        ArrayList<Bitmap> frames = new ArrayList<>();
        int w = width;
        int h = height;
        int level = quality;
        // Higher levels mean lower quality. Above 7 halves each side, 4 to 7 scales by 0.75, and 3
        // or less keeps the size. For example, 400x300 at level 5 gives 300x225, and at level 8
        // gives 200x150.
        if (level > 7) {
            w /= 2;
            h /= 2;
        } else if (level > 3) {
            w = (int) (w * 0.75);
            h = (int) (h * 0.75);
        }
        // An image that fails to load is logged and skipped, so the GIF can have fewer frames than
        // there are selected images.
        for (Uri uri : act.imageUris) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(act.getContentResolver(), uri);
                if (bitmap != null) {
                    // createScaledBitmap may return the source itself when the size already
                    // matches, so the source is recycled only when a new bitmap was made. A width
                    // or height of 0, such as 1 halved at level 8, makes it throw, and that frame
                    // is skipped.
                    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
                    frames.add(scaled);
                    if (scaled != bitmap) {
                        bitmap.recycle();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // With no frames, no file is written and mode 1 reports that no image was usable.
        if (frames.isEmpty()) {
            act.runOnUiThread(new GifResultNotifier(act, 1));
            return;
        }

        File tempFile = new File(act.getCacheDir(), "animated_" + System.currentTimeMillis() + ".gif");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(tempFile);
            GifEncoder encoder = new GifEncoder();
            encoder.out = fos;
            // The six-byte GIF89a signature is written directly to the stream before any frame.
            // Whether that write succeeded is stored in the encoder's started flag.
            boolean headerOk = true;
            try {
                for (int i = 0; i < "GIF89a".length(); i++) {
                    char c = "GIF89a".charAt(i);
                    encoder.out.write((byte) c);
                }
            } catch (IOException headerError) {
                headerOk = false;
            }
            encoder.started = headerOk;
            encoder.repeat = 0;
            encoder.delay = delay / 10;
            // Levels below 1 are raised to 1. The level that chose the scale is also the one
            // handed to the encoder.
            encoder.quality = level < 1 ? 1 : level;
            for (Bitmap bm : frames) {
                encoder.addFrame(bm);
            }
            // After finish, the stream is flushed and closed, and fos is set to null so the
            // finally block does not close it a second time.
            encoder.finish();
            fos.flush();
            fos.close();
            fos = null;
            // Frames are recycled only after encoding has consumed all of them.
            for (Bitmap bm : frames) {
                bm.recycle();
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "animated_" + System.currentTimeMillis() + ".gif");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/gif");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/ExampleApp");
            // IS_PENDING 1 keeps the entry marked as incomplete until the flag is cleared after
            // the copy.
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
            Uri uri = act.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // If insert returns null, nothing is copied, an error notice is posted, and the temp
            // file is still deleted.
            if (uri != null) {
                // This stream is closed on both paths: in the catch, with any close failure
                // attached as suppressed, or after the try on success.
                OutputStream os = act.getContentResolver().openOutputStream(uri);
                try {
                    // Copies the temp file in 1024-byte chunks until read returns -1.
                    byte[] buf = new byte[1024];
                    try (FileInputStream fis = new FileInputStream(tempFile)) {
                        int len;
                        while ((len = fis.read(buf)) != -1) {
                            os.write(buf, 0, len);
                        }
                    }
                    values.clear();
                    values.put(MediaStore.Images.Media.IS_PENDING, 0);
                    act.getContentResolver().update(uri, values, null, null);
                    // Success is posted only after the pending flag has been cleared.
                    act.runOnUiThread(new GifResultNotifier(act, 0));
                } catch (Throwable writeError) {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (Throwable closeError) {
                            writeError.addSuppressed(closeError);
                        }
                    }
                    // The rethrown error reaches the outer catch, which logs it and posts
                    // ResultRunnable with code 9.
                    throw writeError;
                }
                if (os != null) {
                    os.close();
                }
            } else {
                act.runOnUiThread(new ResultRunnable(9, act, new IOException("MediaStore insert returned null")));
            }
            // Reached after a successful copy or a null insert, so the cache copy is removed in
            // both cases.
            tempFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
            act.runOnUiThread(new ResultRunnable(9, act, e));
        } finally {
            // Non-null only when an exception skipped the normal close above.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
