/*
 * Handles two events for the avatar picture browser: the result of a storage permission request
 * and a click on the wallpaper menu item. A granted result saves the current picture at once. A
 * refusal on Android 6.0 or later shows either a toast or an alert that offers to open system
 * settings, depending on the rationale check. The menu handler opens a three-way wallpaper choice
 * dialog, but only when pictureList holds a picture at currentIndex.
 */
package app.gallery;

import app.compat2.CompatUtils;
import app.habit.DialogClickListener;
import callbacks.ResponseDispatcher;
import app.result.ActivityResultListener;
import app.ui3.DialogManager;
import app.util.AppUtils;

import android.os.Build;
import android.view.MenuItem;

import com.elderex.toolbox.browse.pictureBrowser.AvatarPicturesBrowseActivity;

import java.util.ArrayList;

import app.typeloader.MenuClickListener;

public final class AvatarActivityCallback implements ActivityResultListener, MenuClickListener {
    public final AvatarPicturesBrowseActivity activity;

    public AvatarActivityCallback(AvatarPicturesBrowseActivity avatarPicturesBrowseActivity) {
        this.activity = avatarPicturesBrowseActivity;
    }

    @Override
    public void onActivityResult(Object result) {
        // The result is cast to Boolean, so whatever delivers it to this listener must pass a
        // Boolean; a null would throw at booleanValue below.
        Boolean granted = (Boolean) result;
        AvatarPicturesBrowseActivity avatarPicturesBrowseActivity = this.activity;
        avatarPicturesBrowseActivity.getClass();
        if (granted.booleanValue()) {
            avatarPicturesBrowseActivity.savePicture();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When this check is true, only a toast reports the missing permission; otherwise the
            // user gets the alert with a button for system settings.
            if (CompatUtils.shouldShowAvatarStorageRationale(avatarPicturesBrowseActivity)) {
                AppUtils.showFadingToast(avatarPicturesBrowseActivity.self, "未授予存储权限，无法保存图片");
                return;
            }
            DialogManager dialogManager = DialogManager.getInstance();
            // A ResponseDispatcher built with the activity and code 23 receives the alert's button
            // responses.
            ResponseDispatcher responseDispatcher = new ResponseDispatcher(avatarPicturesBrowseActivity, 23);
            dialogManager.getClass();
            DialogManager.showAlertOnMainThread(responseDispatcher, avatarPicturesBrowseActivity, "权限获取失败", "没有存储权限，将无法保存图片到相册。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        AvatarPicturesBrowseActivity avatarPicturesBrowseActivity = this.activity;
        ArrayList pictures = avatarPicturesBrowseActivity.pictureList;
        // The size check keeps the chooser closed for an index with no picture: with 3 pictures,
        // currentIndex 3 shows the toast instead.
        if (pictures == null || pictures.isEmpty() || avatarPicturesBrowseActivity.currentIndex >= avatarPicturesBrowseActivity.pictureList.size()) {
            AppUtils.showFadingToast(avatarPicturesBrowseActivity.self, "没有可用的图片");
        } else {
            String[] choices = {"设置为锁屏壁纸", "设置为桌面壁纸", "同时设置"};
            DialogManager dialogManager = DialogManager.getInstance();
            // A DialogClickListener with code 2 handles whichever of the three options is picked.
            DialogClickListener dialogClickListener = new DialogClickListener(avatarPicturesBrowseActivity, 2);
            dialogManager.getClass();
            DialogManager.showChoiceDialog(avatarPicturesBrowseActivity, "设置壁纸", choices, dialogClickListener);
        }
        // Returning false reports the menu click as not consumed.
        return false;
    }
}
