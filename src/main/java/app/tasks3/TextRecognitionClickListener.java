/*
 * Handles clicks on the text-recognition page, with action choosing the behaviour. Actions 0, 1
 * and 3 first compare the session expiry with the current time and pass an expired session to
 * Preconditions.handleExpired; an expiry equal to now already counts as expired. 0 opens a
 * single-image picker, 1 starts recognition on a new thread, 2 closes the page, and 3 checks
 * camera permission. Any other value forwards the click to pickImageCard.
 */
package app.tasks3;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.checks.Preconditions;
import app.image.DialogBuilder;
import app.media.CallbackDispatcher;
import app.ui.callbacks.MultiTypeCallback;
import app.ui3.DialogManager;
import app.util.UserSession;

import com.elderex.toolbox.functions.textrecognition.TextRecognitionActivity;

/**
 * 处理文字识别页面的点击事件
 */
public final class TextRecognitionClickListener implements View.OnClickListener {

    public final TextRecognitionActivity activity;
    public final int action;

    public TextRecognitionClickListener(TextRecognitionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                TextRecognitionActivity activity = this.activity;

                if (UserSession.getExpireTime() <= System.currentTimeMillis()) {
                    Preconditions.handleExpired(activity.context);
                } else {
                    DialogBuilder dialogBuilder = new DialogBuilder(activity);
                    dialogBuilder.mode = 1;
                    dialogBuilder.type = 0;
                    // One image at most, matching the single pendingUri that recognition reads.
                    // The choice is delivered to MultiTypeCallback with action 18.
                    dialogBuilder.setMaxCount(1);
                    dialogBuilder.listener = new MultiTypeCallback(activity, 18);
                    dialogBuilder.build().show();
                }
                return;
            }
            case 1: {
                TextRecognitionActivity activity = this.activity;

                if (UserSession.getExpireTime() <= System.currentTimeMillis()) {
                    Preconditions.handleExpired(activity.context);
                } else {
                    // Without a pending image the click does nothing. OcrTask action 0 blocks on
                    // network I/O, so it gets its own thread.
                    if (activity.pendingUri != null) {
                        // 在后台线程中执行识别
                        Thread thread = new Thread(new OcrTask(activity, 0));
                        thread.start();
                    }
                }
                return;
            }
            case 2: {
                TextRecognitionActivity activity = this.activity;

                activity.finish();
                return;
            }
            case 3: {
                TextRecognitionActivity activity = this.activity;

                if (UserSession.getExpireTime() <= System.currentTimeMillis()) {
                    Preconditions.handleExpired(activity.context);
                    return;
                }

                // 检查相机权限
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                    // 显示权限说明对话框
                    DialogManager dialogManager = DialogManager.getInstance();
                    // Without camera permission an explanation alert comes first, so the storage
                    // check below is reached only when the camera is already allowed.
                    CallbackDispatcher callbackDispatcher = new CallbackDispatcher(activity, 19);
                    dialogManager.getClass();
                    DialogManager.showAlertOnMainThread(callbackDispatcher, activity, "权限申请", "文字识别功能需要使用相机权限", "授予", "取消", "", true);
                } else {
                    // 检查存储权限（保存照片需要）
                    activity.checkStoragePermission();
                }
                return;
            }
            default:
                // performClick runs whatever listener pickImageCard has, along with its click
                // sound and accessibility event.
                activity.getClass();
                ((CardView) activity.binding.pickImageCard).performClick();
        }
    }
}
