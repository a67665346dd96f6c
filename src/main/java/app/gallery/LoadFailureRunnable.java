package app.gallery;

import app.ThemedActivity;
import app.ui3.DialogManager;
import app.util.AppUtils;

import com.elderex.toolbox.browse.pictureBrowser.AvatarPicturesBrowseActivity;

/**
 * The picture for the wallpaper could not be had: the loading dialog is dismissed and a toast
 * says why. Code 1: loading threw; code 2: it gave no bitmap.
 */
public final class LoadFailureRunnable implements Runnable {
    public final AvatarPicturesBrowseActivity activity;
    public final int code;

    public LoadFailureRunnable(AvatarPicturesBrowseActivity avatarPicturesBrowseActivity, int code) {
        this.activity = avatarPicturesBrowseActivity;
        this.code = code;
    }

    @Override
    public final void run() {
        AvatarPicturesBrowseActivity activity = this.activity;
        DialogManager.getInstance().dismissLoadingDialog();
        ThemedActivity context = activity.self;
        AppUtils.showFadingToast(context, this.code == 1 ? "图片加载失败" : "图片加载失败：图片为空");
    }
}
