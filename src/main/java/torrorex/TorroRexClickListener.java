/*
 * Handles clicks on the torroRexActivity screen, with an action code choosing the job: pick an
 * image, process or save, close, request camera access, or forward the click to the select-image
 * card. The processing path first checks a pro expiry time. It then posts a loading step to the
 * main handler and runs decoding and filtering on a single-use background executor, both as
 * TorroRexTask instances. Once the activity's imageLoaded flag is set, the same button saves
 * instead of processing.
 */
package torrorex;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.cardview.widget.CardView;

import app.ui3.DialogManager;
import app.context.ContextActionHandler;
import app.image.DialogBuilder;
import app.toolbox.callbacks.MultiCallback;
import app.util.UserSession;
import app.permission.PermissionChecker;
import app.checks.Preconditions;

import com.elderex.toolbox.functions.imageDenoising.torroRexActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片降噪页面的点击监听器
 */
public final class TorroRexClickListener implements View.OnClickListener {
    /**
     * 0 opens the picker, 1 processes or saves, 2 finishes, 3 handles the camera, and any other
     * value clicks the select-image card.
     */
    public final int action;
    public final torroRexActivity activity;

    public TorroRexClickListener(torroRexActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        torroRexActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.getClass();

                DialogBuilder dialogBuilder = new DialogBuilder(activity);
                // The picker is limited to one item, and its selection goes to a MultiCallback
                // with code 6 on the activity.
                dialogBuilder.mode = 1;
                dialogBuilder.type = 0;
                dialogBuilder.setMaxCount(1);
                dialogBuilder.listener = new MultiCallback(activity, 6);
                dialogBuilder.build().show();
                break;
            case 1:
                activity.getClass();

                long endTimestamp = UserSession.getProExpiryTime();
                // Pro counts as active only when the expiry lies strictly after the current time,
                // so an expiry equal to now counts as expired.
                boolean isProActive = endTimestamp > System.currentTimeMillis();
                if (!isProActive) {
                    // 未开通Pro，弹出开通提示
                    Preconditions.showProDialog(activity.self);
                } else if (!activity.imageLoaded) {
                    // With no chosen URI nothing happens, so an image must be picked before
                    // processing starts.
                    if (activity.selectedImageUri != null) {
                        // 显示加载动画
                        activity.mainHandler.post(new TorroRexTask(activity, 0));

                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        executor.execute(new TorroRexTask(activity, 1));
                        // shutdown lets the single queued task finish and then ends the thread, so
                        // each click uses a new executor.
                        executor.shutdown();
                    }
                } else {
                    activity.saveImage();
                }
                break;
            case 2:
                activity.finish();
                break;
            case 3:
                torroRexActivity host = activity;
                host.getClass();
                // Without camera permission, a dialog with a ContextActionHandler code 7 is shown;
                // with it, checkPermissionThenPick runs directly.
                if (PermissionChecker.checkSelfPermission(host, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    DialogManager dialogManager = host.permissionHelper;
                    ContextActionHandler contextActionHandler = new ContextActionHandler(host, 7);
                    dialogManager.getClass();
                    DialogManager.showAlertOnMainThread(contextActionHandler, host, "\u6743\u9650\u7533\u8bf7", "\u62cd\u7167\u529f\u80fd\u9700\u8981\u4f7f\u7528\u76f8\u673a\u6743\u9650", "\u6388\u4e88", "\u53d6\u6d88", "", true);
                } else {
                    host.checkPermissionThenPick();
                }
                break;
            // Once imageLoaded is set, this click is ignored. Before that, it is passed on to the
            // select-image card's own click handling.
            default:
                // 检查图片是否已经加载
                if (!activity.imageLoaded) {
                    // 未加载时：选择照片
                    activity.binding.selectImageCard.performClick();
                }
                break;
        }
    }
}
