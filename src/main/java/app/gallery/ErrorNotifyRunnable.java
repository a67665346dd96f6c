/*
 * Reports an exception from the avatar browser, with mode choosing the path. Mode 0 passes the
 * error to ErrorReporter with a "save failed" prefix. Any other mode first dismisses the loading
 * dialog, then uses a "setting wallpaper failed" prefix. In both paths the activity's self
 * reference is the context.
 */
package app.gallery;

import app.ThemedActivity;
import app.report.ErrorReporter;
import app.ui3.DialogManager;

import com.elderex.toolbox.browse.pictureBrowser.AvatarPicturesBrowseActivity;

public final class ErrorNotifyRunnable implements Runnable {
    public final int mode;
    public final AvatarPicturesBrowseActivity activity;
    public final Exception error;

    public ErrorNotifyRunnable(AvatarPicturesBrowseActivity avatarPicturesBrowseActivity, Exception error, int mode) {
        this.mode = mode;
        this.activity = avatarPicturesBrowseActivity;
        this.error = error;
    }

    @Override
    public final void run() {
        Exception error = this.error;
        ThemedActivity themedActivity = this.activity;
        switch (this.mode) {
            case 0:
                ThemedActivity themedActivity2 = themedActivity.self;
                // A new StringBuilder holding the prefix goes to ErrorReporter together with the
                // exception.
                ErrorReporter.showError(error, new StringBuilder("保存失败: "), themedActivity2);
                return;
            default:
                themedActivity.getClass();
                // Only the wallpaper path dismisses the loading dialog; the save path leaves it
                // alone.
                DialogManager.getInstance().dismissLoadingDialog();
                ThemedActivity themedActivity3 = themedActivity.self;
                ErrorReporter.showError(error, new StringBuilder("设置壁纸失败："), themedActivity3);
                return;
        }
    }
}
