/*
 * Turns an upload reply into UI feedback once posted to the activity's handler. Every mode first
 * dismisses the loading dialog that the upload task showed. Mode 0 handles a reply whose code was
 * 200. Any other mode reports failure in a Snackbar whose retry action is built with mode 1.
 */
package app.idphoto.listeners;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.media.CallbackDispatcher;
import app.text.StringUtils;
import com.google.android.material.snackbar.Snackbar;
import app.ui3.DialogManager;
import app.util.AppUtils;

import com.elderex.toolbox.functions.idphoto.IdPhotoConfigActivity;

import org.json.JSONObject;

/**
 * 证件照结果任务 (服务器响应)
 */
public final class IdPhotoResultTask implements Runnable {
    public final int mode;
    public final IdPhotoConfigActivity activity;
    public final JSONObject response;

    public IdPhotoResultTask(IdPhotoConfigActivity activity, JSONObject response, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.response = response;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                IdPhotoConfigActivity activity = this.activity;
                activity.resourceHolder.dismissLoadingDialog();

                JSONObject response = this.response;
                String m = response.optString("msg", "");
                // Code 200 is not enough: only a msg containing 成功 opens the queue dialog, with
                // data as the queue position (0 if absent). Any other msg becomes a toast.
                if (m.contains("成功")) {
                    int data = response.optInt("data", 0);
                    DialogManager.getInstance().showAlertOnMainThread(new CallbackDispatcher(activity, 27), activity, "提示", StringUtils.concat(data, "提交成功，当前任务队列第", "位"), "浏览任务", "取消", "", true);
                } else {
                    AppUtils.showFadingToast(activity, m);
                }
                break;
            default:
                // Reuses the activity variable declared in case 0, which shares the switch scope
                // but is unassigned on this path.
                activity = this.activity;
                activity.resourceHolder.dismissLoadingDialog();
                Snackbar snackbar = Snackbar.make(activity.binding.rootLayout, "生成失败：" + this.response.optString("msg"), Snackbar.LENGTH_LONG);
                snackbar.setAction("重试", new IdPhotoClickListener2(activity, 1));
                snackbar.show();
                break;
        }
    }
}
