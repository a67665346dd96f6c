/*
 * Handles the mirror screen's buttons by action code: 0 closes the activity, 1 switches the camera
 * preview between paused and running, and any other value takes a photo. The pause state lives in
 * the activity's bindingPaused field. The toggle flips it and the photo branch reads it, so no
 * photo is taken while the preview is paused. On Android Q and below the photo path first checks
 * the write-storage permission and, if it is missing, asks for it through an alert.
 */
package app.mirror;

import android.content.pm.PackageManager;
import app.ui3.DialogManager;

import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.toolbox.functions.mirror.MirrorActivity;

import app.util.AppUtils;

import app.permission.PermissionChecker;

import callbacks.ResponseDispatcher;

public final class MirrorClickListener implements View.OnClickListener {
    public final int action;
    public final MirrorActivity activity;

    public MirrorClickListener(MirrorActivity mirrorActivity, int action) {
        this.action = action;
        this.activity = mirrorActivity;
    }

    @Override
    public final void onClick(View view) {
        MirrorActivity mirrorActivity = this.activity;
        switch (this.action) {
            case 0:
                mirrorActivity.finish();
                return;
            case 1:
                // The flag is flipped first, so the branch below acts on the new state, where true
                // means pause now.
                mirrorActivity.bindingPaused = !mirrorActivity.bindingPaused;
                if (mirrorActivity.bindingPaused) {
                    ProcessCameraProvider cameraProvider = mirrorActivity.cameraProvider;
                    if (cameraProvider != null) {
                        // Only the preview use case is unbound here, while the rebind below binds
                        // both preview and capture. A null provider skips the unbind, but the icon
                        // still switches to its paused image.
                        cameraProvider.unbind(mirrorActivity.previewUseCase);
                    }
                    ((FloatingActionButton) mirrorActivity.binding.holder).setImageResource(2131231543);
                } else {
                    ProcessCameraProvider cameraProvider2 = mirrorActivity.cameraProvider;
                    if (cameraProvider2 != null) {
                        // A failed rebind is logged and the preview stays paused, keeping the
                        // paused icon.
                        try {
                            cameraProvider2.bindToLifecycle(mirrorActivity, mirrorActivity.cameraSelector, mirrorActivity.previewUseCase, mirrorActivity.imageCapture);
                        } catch (Exception e) {
                            Log.e("MirrorActivity", "Error resuming preview", e);
                            mirrorActivity.bindingPaused = true;
                            return;
                        }
                    }
                    ((FloatingActionButton) mirrorActivity.binding.holder).setImageResource(2131231508);
                }
                return;
            default:
                if (mirrorActivity.bindingPaused) {
                    AppUtils.showFadingToast(mirrorActivity.context, "请先恢复预览");
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    mirrorActivity.takePhoto();
                } else if (PermissionChecker.checkSelfPermission(mirrorActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    DialogManager.getInstance().showAlertOnMainThread(new ResponseDispatcher(mirrorActivity, 11), mirrorActivity, "权限申请", "保存照片需要存储权限", "授予", "取消", "", true);
                } else {
                    mirrorActivity.takePhoto();
                }
                return;
        }
    }
}
