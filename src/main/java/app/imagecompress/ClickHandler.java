/*
 * Routes a button click by its kind. Kind 0 finishes the activity, kind 1 starts the
 * storage-permission check for adding images, and any other value starts compression, but only
 * when images are queued and the write permission is held on API 29 and below.
 */
package app.imagecompress;

import android.os.Build;
import android.view.View;

import com.elderex.toolbox.functions.imagecompressor.ImageCompressorActivity;

import app.callback2.CallbackDispatcher;

import app.ui3.DialogManager;

import app.permission.PermissionChecker;

/**
 * 点击事件处理：kind 为 0 时返回，为 1 时添加图片，其余取值开始压缩
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final ImageCompressorActivity activity;

    public ClickHandler(ImageCompressorActivity imageCompressorActivity, int kind) {
        this.kind = kind;
        this.activity = imageCompressorActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                break;
            case 1:
                this.activity.checkStoragePermission();
                break;
            default:
                // An empty list does nothing here, not even a message.
                if (this.activity.uris.isEmpty()) return;
                // A checkPermission result other than 0 counts as not granted. The check runs only
                // up to API 29, so newer devices go straight to compression.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && PermissionChecker.checkPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    DialogManager.getInstance().showAlertOnMainThread(new CallbackDispatcher(this.activity, 14), this.activity.self, "权限申请", "图片压缩功能需要存储权限来保存压缩后的图片到您的设备。\n\n未授予此权限将无法保存压缩结果。", "授予权限", "取消", "", true);
                    return;
                }
                this.activity.startCompress();
                break;
        }
    }
}
