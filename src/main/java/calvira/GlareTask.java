/*
 * Runs the steps of one glare-removal pass, chosen by an action code. Code 0 shows the loading
 * dialog, 1 decodes the selected image and calls the activity's removeGlare off the main thread, 2
 * reports a decode failure, and any other code reports a generic failure. Step 1 posts every
 * outcome back through the activity's handler: a UiTask carrying the result bitmap or the
 * exception, or step 2 when decoding returns null.
 */
package calvira;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.elderex.toolbox.functions.glareremoval.CalviRaRemovalActivity;

import java.io.InputStream;

import app.tasks.UiTask;

import app.util.AppUtils;

/**
 * 去高光 Runnable 集合
 */
public final class GlareTask implements Runnable {
    public final int action;
    public final CalviRaRemovalActivity activity;
    
    public GlareTask(CalviRaRemovalActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        switch (action) {
            case 0:
                // 显示加载对话框
                activity.dialogHelper.showLoadingDialog(activity.self, "正在处理");
                break;
            case 1:
                // 处理图片
                Handler handler = activity.handler;
                final CalviRaRemovalActivity activity2 = activity;
                try {
                    // Any exception from opening the stream, decoding or removeGlare is caught
                    // below and handed to UiTask code 29.
                    InputStream inputStream = activity2.getContentResolver().openInputStream(activity2.imageUri);
                    final Bitmap bitmapDecodeStream = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    // BitmapFactory returns null for data it cannot decode instead of throwing,
                    // which is why this case has its own message.
                    if (bitmapDecodeStream == null) {
                        handler.post(new GlareTask(activity2, 2));
                    } else {
                        final Bitmap bitmapRemoveGlare = activity2.removeGlare(bitmapDecodeStream);
                        handler.post(new UiTask(28, activity2, bitmapRemoveGlare));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new UiTask(29, activity2, e));
                }
                break;
            case 2:
                // 解码图片失败
                activity.dialogHelper.dismissLoadingDialog();
                AppUtils.showFadingToast(activity.self, "图片处理失败：无法解码图像");
                break;
            default:
                activity.dialogHelper.dismissLoadingDialog();
                AppUtils.showFadingToast(activity.self, "处理失败");
                break;
        }
    }
}
