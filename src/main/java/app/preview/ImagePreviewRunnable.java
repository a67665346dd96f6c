package app.preview;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elderex.toolbox.functions.imagefilter.ImageFilterActivity;

/**
 * Posted to the filter screen's preview image once it is laid out: sizes the view to the current
 * bitmap (filterProcessor.quaternary) scaled to fit within maxWidth x maxHeight, keeping its
 * aspect ratio. Without a bitmap the view is left as it is.
 */
public final class ImagePreviewRunnable implements Runnable {
    public final ImageFilterActivity activity;
    public final int maxWidth;
    public final int maxHeight;
    public final int kind;

    public ImagePreviewRunnable(ImageFilterActivity activity, int maxWidth, int maxHeight, int kind) {
        this.activity = activity;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Bitmap bitmap = (Bitmap) activity.filterProcessor.quaternary;
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return;
        }
        float scale = Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight());
        ImageView imageView = (ImageView) activity.binding.list;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = (int) (bitmap.getWidth() * scale);
        params.height = (int) (bitmap.getHeight() * scale);
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(bitmap);
    }
}
