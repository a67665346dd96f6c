package app.render;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import app.image.BitmapUtils;
import app.imagefilter.ImageFilterMenuListener;
import app.ui3.DialogManager;
import app.util.AppUtils;

import com.elderex.toolbox.functions.imagefilter.ImageFilterActivity;

/**
 * Saves the filtered bitmap into the album under fileName on a background thread, with the
 * loading dialog shown meanwhile, then tells the user on the main thread whether it worked.
 */
public final class SaveImageTask {
    public final DialogManager processor;
    public final Bitmap bitmap;
    public final String fileName;
    public final ImageFilterMenuListener listener;

    public SaveImageTask(DialogManager processor, Bitmap bitmap, String fileName, ImageFilterMenuListener listener) {
        this.processor = processor;
        this.bitmap = bitmap;
        this.fileName = fileName;
        this.listener = listener;
    }

    public final void execute() {
        final ImageFilterActivity activity = listener.activity;
        if (bitmap == null) {
            AppUtils.showFadingToast(activity.context, "保存失败");
            return;
        }
        DialogManager.getInstance().showLoadingDialog(activity, "正在保存...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean saved = BitmapUtils.saveImageToGallery(activity.getApplicationContext(), bitmap, fileName);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        DialogManager.getInstance().dismissLoadingDialog();
                        AppUtils.showFadingToast(activity.context, saved ? "图片已保存到相册" : "保存失败");
                    }
                });
            }
        }).start();
    }
}
