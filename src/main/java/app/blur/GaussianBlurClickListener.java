/*
 * Routes clicks on the blur screen by an action code fixed at construction: 0 closes the activity,
 * 1 saves the blurred image, and any other value opens a DialogBuilder dialog.
 */
package app.blur;

import app.dispatch3.ActionHandler;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.elderex.toolbox.functions.gaussianblur.GaussianBlurActivity;

import app.util.AppUtils;

import androidx.core.content.ContextCompat;

import app.image.DialogBuilder;

public final class GaussianBlurClickListener implements View.OnClickListener {
    public final int action;

    public final GaussianBlurActivity activity;

    public GaussianBlurClickListener(GaussianBlurActivity gaussianBlurActivity, int action) {
        this.action = action;
        this.activity = gaussianBlurActivity;
    }

    @Override
    public void onClick(View view) {
        GaussianBlurActivity gaussianBlurActivity = this.activity;
        switch (action) {
            case 0:
                gaussianBlurActivity.finish();
                return;
            case 1:
                // Saving is refused with a toast until a blurred bitmap exists, so a fresh screen
                // writes nothing.
                if (gaussianBlurActivity.blurredBitmap == null) {
                    AppUtils.showFadingToast(gaussianBlurActivity.context, "请先选择并处理图片");
                    return;
                }

                // On Android 10 (Q) and older without write-storage permission, the permission
                // name goes to pickImageLauncher and this click ends without saving; newer
                // versions skip the check and save directly.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(gaussianBlurActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    gaussianBlurActivity.pickImageLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                    return;
                }
                gaussianBlurActivity.saveImage();
                return;
            default:
                gaussianBlurActivity.getClass();

                // The dialog allows one item and reports back through an ActionHandler bound to
                // the activity with code 10.
                DialogBuilder builder = new DialogBuilder(gaussianBlurActivity);
                builder.mode = 1;
                builder.type = 0;
                builder.setMaxCount(1);
                builder.listener = new ActionHandler(gaussianBlurActivity, 10);
                builder.build().show();
        }
    }
}
