/*
 * Shows the outcome of a wallpaper request in the avatar browser after closing its loading dialog.
 * On success, type picks the toast text: 1 lock screen, 2 home screen, 3 both. On failure, one
 * failure message is shown whatever the type.
 */
package app.gallery;

import app.ThemedActivity;
import app.ui3.DialogManager;
import app.util.AppUtils;

import com.elderex.toolbox.browse.pictureBrowser.AvatarPicturesBrowseActivity;

public final class WallpaperResultRunnable implements Runnable {
    public final AvatarPicturesBrowseActivity activity;
    public final boolean success;
    public final int type;

    public WallpaperResultRunnable(AvatarPicturesBrowseActivity avatarPicturesBrowseActivity, boolean success, int type) {
        this.activity = avatarPicturesBrowseActivity;
        this.success = success;
        this.type = type;
    }

    @Override
    public final void run() {
        AvatarPicturesBrowseActivity activity = this.activity;
        activity.getClass();
        // The dialog is dismissed before either branch, so success and failure both close it.
        DialogManager.getInstance().dismissLoadingDialog();
        boolean success = this.success;
        ThemedActivity context = activity.self;
        if (success) {
            // Types outside 1 to 3 get the empty string as the toast text.
            int type = this.type;
            AppUtils.showFadingToast(context, type != 1 ? type != 2 ? type != 3 ? "" : "已同时设置为锁屏和桌面壁纸" : "已设置为桌面壁纸" : "已设置为锁屏壁纸");
        } else {
            AppUtils.showFadingToast(context, "设置壁纸失败");
        }
    }
}
