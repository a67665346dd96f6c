package app.image;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.elderex.toolbox.entity.WidthHeight;

import java.io.InputStream;

/**
 * Image helpers of the photo models.
 */
public final class ImageUtils {
    /**
     * Reads the pixel size of the image at the uri from its header, without decoding it. An image
     * that cannot be read gives 0 x 0.
     */
    public static WidthHeight getImageSize(Context context, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            e.printStackTrace();
            return new WidthHeight(0, 0);
        }
        return new WidthHeight(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }
}
