/*
 * Handles the storage-permission result and the toolbar menu for the compressor screen. A granted
 * result starts compression. A refusal on API 23 and above shows either a dialog offering
 * settings, when the rationale helper returns false, or a toast. The menu adds images through the
 * permission check, clears the queue, or saves all through the same path as the compress button.
 */
package app.imagecompress;

import android.os.Build;
import android.view.MenuItem;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.imagecompressor.ImageCompressorActivity;

import actions.ActionRunnable;

import app.dispatch8.PermissionRationaleHelper;

import app.typeloader.MenuClickListener;

import app.ui3.DialogManager;

import app.util.AppUtils;

import app.result.ActivityResultListener;

/**
 * 处理存储权限请求结果与工具栏菜单点击
 */
public final class MenuPermissionHandler implements MenuClickListener, ActivityResultListener {
    public final ImageCompressorActivity activity;

    public MenuPermissionHandler(ImageCompressorActivity imageCompressorActivity) {
        this.activity = imageCompressorActivity;
    }

    @Override
    public final void onActivityResult(Object rawBoolean) {
        // Unboxing a null result would throw a NullPointerException here.
        boolean toBeAllowed = (Boolean) rawBoolean;
        if (toBeAllowed) {
            this.activity.startCompress();
        } else {
            // Below API 23 a refusal produces no message at all.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!PermissionRationaleHelper.showsCompressorStorageRationale(this.activity)) {
                    DialogManager.getInstance().showAlertOnMainThread(new ActionRunnable(this.activity, 13), this.activity, "权限获取失败", "没有存储权限，将无法保存压缩后的图片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
                } else {
                    AppUtils.showFadingToast(this.activity.self, "未授予存储权限，无法保存压缩后的图片");
                }
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                this.activity.checkStoragePermission();
                return true;
            case R.id.action_clear:
                this.activity.uris.clear();
                this.activity.refreshList();
                return true;
            // Passing null for the view works because ClickHandler.onClick never reads its
            // argument.
            case R.id.save_all:
                // The same path as the 开始压缩 button: permission check, then compression.
                new ClickHandler(this.activity, 2).onClick(null);
                return true;
            default:
                return false;
        }

    }
}
