/*
 * Routes view clicks on LanbeRiaActivity to one of three actions chosen by the mode fixed at
 * construction. Mode 0 closes the activity, mode 1 opens a single-image picker dialog, and any
 * other mode starts the camera permission check. Modes other than 0 first compare the session
 * expiry time with the clock and hand off to Preconditions instead of acting when it has passed.
 */
package app.lanberia;

import android.view.View;

import app.checks.Preconditions;
import app.dispatch3.ActionHandler;
import app.image.DialogBuilder;
import app.util.UserSession;

import com.elderex.toolbox.functions.lanberia.LanbeRiaActivity;

// 通过内部的`mode`字段来区分不同的点击处理逻辑。
public final class LanbeRiaClickListener implements View.OnClickListener {
    // `activity`持有`LanbeRiaActivity`的引用。
    public final LanbeRiaActivity activity;

    // `mode`用于区分该监听器实例的具体行为。
    public final int mode;

    /**
     * One class serves several buttons; the caller picks the behaviour only through the mode it
     * passes, and both fields are final afterwards.
     */
    public LanbeRiaClickListener(LanbeRiaActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LanbeRiaActivity activity = this.activity;
        switch (mode) {
            case 0:
                // mode 为 0（返回按钮）时关闭当前界面。
                activity.finish();
                return;
            case 1:
                // Throws NullPointerException here if activity is null, before the session check
                // runs.
                activity.getClass();
                // 到期时间已过时弹出提示。
                if (UserSession.getExpireTime() <= System.currentTimeMillis()) {
                    // The test is <=, so an expiry equal to the current millisecond already counts
                    // as expired.
                    Preconditions.handleExpired(activity.self);
                } else {
                    // 未到期时创建并显示对话框。
                    DialogBuilder dialogBuilder = new DialogBuilder(activity);
                    dialogBuilder.mode = 1;
                    dialogBuilder.type = 0;
                    // These settings match the menu path in LanbeRiaResultCallback, so both entry
                    // points open an identical picker.
                    dialogBuilder.setMaxCount(1);
                    dialogBuilder.listener = new ActionHandler(activity, 16);
                    dialogBuilder.build().show();
                    return;
                }
                return;
            default:
                activity.getClass();
                // 到期时间已过时弹出提示。
                if (UserSession.getExpireTime() <= System.currentTimeMillis()) {
                    Preconditions.handleExpired(activity.self);
                    return;
                }
                // 未到期时检查相机权限并启动。
                activity.checkCameraPermission();
                return;
        }
    }
}
