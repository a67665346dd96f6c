/*
 * Callback for a permission prompt that keeps the image URL the browse activity will act on. On
 * confirm, mode 0 requests WRITE_EXTERNAL_STORAGE and other modes request READ_MEDIA_IMAGES, then
 * the URL is stored in the activity's pendingImageUrl. Cancel shows the same cancelled toast in
 * both modes, while neutral and dismiss do nothing.
 */
package app.browse;

import app.ui3.DialogController;
import app.permission.PermissionChecker;
import app.util.AppUtils;

import com.elderex.toolbox.browse.urlBrowseActivity;

public final class StoragePermissionCallback implements DialogController {
    public final int mode;
    public final urlBrowseActivity activity;
    public final String url;

    public StoragePermissionCallback(urlBrowseActivity activity, String url, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.url = url;
    }

    @Override // app.ui3.DialogController
    public final void onConfirm() {
        urlBrowseActivity browseActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Request codes 103 and 104 tell the two permission requests apart when their
                // results come back.
                PermissionChecker.requestPermissions(browseActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 103);
                browseActivity.pendingImageUrl = this.url;
                return;
            default:
                PermissionChecker.requestPermissions(browseActivity, new String[]{"android.permission.READ_MEDIA_IMAGES"}, 104);
                browseActivity.pendingImageUrl = this.url;
                return;
        }
    }

    @Override // app.ui3.DialogController
    public final void onNeutral() {
        switch (this.mode) {
        }
    }

    @Override // app.ui3.DialogController
    public final void dismiss() {
        switch (this.mode) {
        }
    }

    @Override // app.ui3.DialogController
    public final void onCancelClick() {
        urlBrowseActivity browseActivity = this.activity;
        switch (this.mode) {
            case 0:
                AppUtils.showFadingToast(browseActivity.context, "操作已取消");
                return;
            default:
                AppUtils.showFadingToast(browseActivity.context, "操作已取消");
                return;
        }
    }
}
