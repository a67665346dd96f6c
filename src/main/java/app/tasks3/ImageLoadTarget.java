/*
 * Glide target shared by two screens, with action choosing the type that activity is cast to. It
 * asks for the source's own size and keeps no size callback. When a bitmap arrives, action 0 gives
 * TextRecognitionResultActivity its own copy and refreshes its image. Any other action feeds the
 * bitmap to a Palette whose result goes to AddDayCallbacks. A mismatched action and activity type
 * fails with ClassCastException.
 */
package app.tasks3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.palette.graphics.Palette;

import app.ThemedActivity;
import app.days.AddDayCallbacks;
import app.util.AppUtils;

import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;
import com.elderex.toolbox.functions.days.addDayActivity;
import com.elderex.toolbox.functions.textrecognition.TextRecognitionResultActivity;

import java.text.SimpleDateFormat;

public final class ImageLoadTarget extends BaseTarget {

    public final ThemedActivity activity;
    public final int action;

    public ImageLoadTarget(ThemedActivity activity, int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    /**
     * Nothing to remove: getSize answers at once and keeps no reference to the callback.
     */
    @Override
    public final void removeCallback(SizeReadyCallback sizeReadyCallback) {
    }

    @Override
    public final void getSize(SizeReadyCallback sizeReadyCallback) {
        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL marker, so this check passes and the resource
        // keeps its own dimensions.
        if (!Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648, either provide dimensions in the constructor or call override()");
        }
        sizeReadyCallback.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
        ThemedActivity activity = this.activity;

        switch (action) {
            // Only action 1 reacts to load start, by running the starting drawable through the
            // same palette step.
            case 1: {
                // 对于非Bitmap类型的Drawable，我们需要转换
                Bitmap bitmap = Bitmap.createBitmap(
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(),
                        drawable.getOpacity() != PixelFormat.OPAQUE ?
                                Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565
                );
                // The bitmap keeps an alpha channel (ARGB_8888, 4 bytes per pixel) only for
                // non-opaque drawables; opaque ones use RGB_565 at 2 bytes per pixel.
                Canvas canvas = new Canvas(bitmap);
                // A drawable paints into its bounds, so they are set to the whole bitmap before
                // drawing.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                drawable.draw(canvas);

                SimpleDateFormat dateFormat = addDayActivity.DATE_FORMAT;
                addDayActivity dayActivity = (addDayActivity) activity;
                // 从图片生成调色板
                Palette.Builder paletteBuilder = new Palette.Builder(bitmap);
                // generate with a listener runs asynchronously and hands the Palette to
                // AddDayCallbacks with action 1.
                paletteBuilder.generate(new AddDayCallbacks(dayActivity, 1));
            }
        }
    }

    @Override
    public final void onResourceReady(Object result, Transition transition) {
        ThemedActivity activity = this.activity;

        switch (action) {
            case 0: {
                // The request must deliver a Bitmap, or this cast fails.
                Bitmap resource = (Bitmap) result;
                TextRecognitionResultActivity activity1 = (TextRecognitionResultActivity) activity;

                // copy(config, true) gives the activity its own mutable bitmap, separate from the
                // one Glide holds. Any exception is shown as a toast with its message.
                try {
                    // 创建可修改的副本
                    activity1.sourceBitmap = resource.copy(resource.getConfig(), true);
                    ((ImageView) activity1.binding.loader).setImageBitmap(activity1.sourceBitmap);
                    TextRecognitionResultActivity.refreshImage(activity1);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showFadingToast(activity1.context, "图片加载失败：" + e.getMessage());
                }

                break;
            }
            // Every action other than 0, including 1, is treated as the day screen.
            default: {
                Bitmap resource = (Bitmap) result;
                SimpleDateFormat dateFormat = addDayActivity.DATE_FORMAT;
                addDayActivity dayActivity = (addDayActivity) activity;
                Palette.Builder paletteBuilder = new Palette.Builder(resource);
                paletteBuilder.generate(new AddDayCallbacks(dayActivity, 1));
            }
        }
    }
}
