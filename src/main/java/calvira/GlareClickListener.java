/*
 * Dispatches clicks on the glare-removal screen by an action code fixed at construction. Code 0
 * opens a single-image picker, 1 starts processing or saves, 2 closes the screen, 3 takes a photo
 * after a camera permission check, and any other code forwards the click to the image-picking
 * card. Processing runs in two steps: a loading dialog posted to the activity's handler, then the
 * glare work on a new single-thread executor.
 */
package calvira;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.elderex.toolbox.functions.glareremoval.CalviRaRemovalActivity;

import app.permission.PermissionChecker;

import confirm.ConfirmCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.image.DialogBuilder;

import app.callback4.MultiCallback;

import app.util.UserSession;

import app.checks.Preconditions;

/**
 * 去高光页面点击监听
 */
public final class GlareClickListener implements View.OnClickListener {
    public final int action;
    public final CalviRaRemovalActivity activity;
    
    public GlareClickListener(CalviRaRemovalActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // 选择图片
                DialogBuilder builder = new DialogBuilder(activity);
                // The picker allows at most one image, and its result reaches MultiCallback with
                // code 9.
                builder.maxCount = 1;
                builder.minCount = 0;
                builder.mode = 1;
                builder.listener = new MultiCallback(activity, 9);
                builder.build().show();
                break;
            case 1:
                // A VIP expiry at or before the current time only shows the membership dialog and
                // starts nothing.
                if (UserSession.getVipExpireTime() <= System.currentTimeMillis()) {
                    Preconditions.showMembershipDialog(activity.self);
                } else if (!activity.processing) {
                    if (activity.imageUri != null) {
                        // The dialog is posted before the executor starts. Calling shutdown right
                        // after execute still lets the queued task finish, and the thread ends
                        // afterwards.
                        activity.handler.post(new GlareTask(activity, 0));
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        executor.execute(new GlareTask(activity, 1));
                        executor.shutdown();
                    }
                } else {
                    activity.saveResult();
                }
                break;
            case 2:
                activity.finish();
                break;
            case 3:
                // Any result other than PERMISSION_GRANTED asks the user through a confirm dialog
                // first.
                if (PermissionChecker.checkSelfPermission(activity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    activity.dialogHelper.showAlertOnMainThread(new ConfirmCallback(activity, 12), activity, "权限申请",
                            "拍照功能需要使用相机权限", "授予", "取消", "", true);
                } else {
                    activity.launchCamera();
                }
                break;
            default:
                // 点击图片区域时转发给选图卡片
                if (!activity.processing) {
                    activity.binding.cardSelectImage.performClick();
                }
                break;
        }
    }
}
