/*
 * Dispatches clicks on the EvnoTec screen by an action id fixed at construction: 0 opens a
 * single-image picker, 1 uploads the chosen image, 2 closes the activity, 3 starts the camera
 * permission flow, and any other id forwards a click to the binding's root card. The upload path
 * shares the activity's uploading flag and action button with UploadResultTask. It sets the flag
 * and disables the button before starting. Every exit that fails before the upload call returns
 * restores both. After the hand-off this class leaves them alone, and UploadResultTask resets them
 * when it runs.
 */
package app.evnotec;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.cardview.widget.CardView;

import app.checks.Preconditions;
import app.callback2.ActionHandler;
import app.dispatch6.CallbackDispatcher;
import app.report.ErrorReporter;
import app.image.DialogBuilder;
import app.toolbox.callbacks.ToolboxCallback;
import app.ui3.DialogManager;
import app.util.AppUtils;
import app.util.UserSession;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.elderex.toolbox.functions.evnoTec.EvnoTecActivity;

import androidx.core.content.ContextCompat;

import java.io.File;

public final class EvnoTecClickListener implements View.OnClickListener {
    /**
     * Fixed for the listener's lifetime, it selects the single branch of onClick that every click
     * on this instance runs.
     */
    public final int actionId;
    public final EvnoTecActivity activity;

    public EvnoTecClickListener(EvnoTecActivity evnoTecActivity, int actionId) {
        this.actionId = actionId;
        this.activity = evnoTecActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        EvnoTecActivity evnoTecActivity = this.activity;
        switch (i) {
            case 0:
                DialogBuilder dialogBuilder = new DialogBuilder(evnoTecActivity);
                // The picker is limited to one item by setMaxCount(1), and its choice goes to an
                // ActionHandler tagged 11 on this activity.
                dialogBuilder.mode = 1;
                dialogBuilder.type = 0;
                dialogBuilder.setMaxCount(1);
                dialogBuilder.listener = new ActionHandler(evnoTecActivity, 11);
                dialogBuilder.build().show();
                return;
            case 1:
                // Expired membership goes through the access check instead of uploading
                if (UserSession.getExpireTime() <= System.currentTimeMillis()) {
                    Preconditions.requireLogin(evnoTecActivity.self);
                    return;
                }
                // A tap while an upload is running, or before any image was chosen, is ignored
                // without touching the button or the flag.
                if (evnoTecActivity.uploading || evnoTecActivity.imageUri == null) {
                    return;
                }
                // The flag and the button are set before any work is done, so repeated taps hit
                // the guard above instead of starting a second upload.
                evnoTecActivity.uploading = true;
                ((ExtendedFloatingActionButton) evnoTecActivity.binding.actionButton).setEnabled(false);
                try {
                    // imageUri can be set while resultUrl, the path actually uploaded, is still
                    // null; that case rolls back the flag and the button here so the user can try
                    // again.
                    if (evnoTecActivity.resultUrl == null) {
                        AppUtils.showFadingToast(evnoTecActivity.self, "无法获取图片路径");
                        ((ExtendedFloatingActionButton) evnoTecActivity.binding.actionButton).setEnabled(true);
                        evnoTecActivity.uploading = false;
                        return;
                    } else {
                        System.out.println("path = " + evnoTecActivity.resultUrl);
                        File file = new File(evnoTecActivity.resultUrl);
                        // The length in bytes is kept on the activity and becomes the progress
                        // maximum; for example, a 3145728-byte file gives a dialog running from 0
                        // to 3145728.
                        evnoTecActivity.fileSize = file.length();
                        // Any earlier progress dialog is closed first, so only one is ever shown.
                        evnoTecActivity.permissionHelper.dismissProgressDialog();
                        evnoTecActivity.permissionHelper.showProgressDialog(evnoTecActivity, "正在上传图片", 0, (int) evnoTecActivity.fileSize);
                        evnoTecActivity.singleton.uploadFile(file, file.getName(), new CallbackDispatcher(evnoTecActivity, 9));
                        return;
                    }
                } catch (Exception e) {
                    // An exception thrown before the upload call returns closes the dialog,
                    // reports the error, and undoes the flag and the button so a retry is
                    // possible.
                    e.printStackTrace();
                    evnoTecActivity.permissionHelper.dismissProgressDialog();
                    ErrorReporter.report(e, new StringBuilder("上传失败："), evnoTecActivity.self);
                    ((ExtendedFloatingActionButton) evnoTecActivity.binding.actionButton).setEnabled(true);
                    evnoTecActivity.uploading = false;
                    return;
                }
            case 2:
                evnoTecActivity.finish();
                return;
            case 3:
                // Without camera permission, an explanation alert is shown first and
                // ToolboxCallback tagged 10 handles the answer; with the permission granted, the
                // flow moves straight on to the storage check.
                if (ContextCompat.checkSelfPermission(evnoTecActivity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    DialogManager dialogManager = evnoTecActivity.permissionHelper;
                    ToolboxCallback toolboxCallback = new ToolboxCallback(evnoTecActivity, 10);
                    dialogManager.getClass();
                    DialogManager.showAlertOnMainThread(toolboxCallback, evnoTecActivity, "权限申请", "拍照功能需要使用相机权限", "授予", "取消", "", true);
                    return;
                } else {
                    evnoTecActivity.checkStoragePermission();
                    return;
                }
            default:
                // While an upload is running the forwarded click is suppressed, so nothing is
                // started mid-upload.
                if (evnoTecActivity.uploading) {
                    return;
                }
                ((CardView) evnoTecActivity.binding.rootView).performClick();
                return;
        }
    }
}
