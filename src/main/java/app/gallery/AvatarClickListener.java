/*
 * Click listener for the avatar browser whose action field picks the behaviour: 0 closes the
 * activity and any other value saves the current picture. On Android 10 and below the save first
 * checks WRITE_EXTERNAL_STORAGE. If that permission is missing, an explanatory alert is shown
 * instead and savePicture is not called in that click.
 */
package app.gallery;

import android.content.pm.PackageManager;
import app.toolbox.upload.ToolboxCallbackHolder;
import app.ui3.DialogManager;

import android.os.Build;
import android.view.View;

import com.elderex.toolbox.browse.pictureBrowser.AvatarPicturesBrowseActivity;

import app.permission.PermissionChecker;

public final class AvatarClickListener implements View.OnClickListener {
    public final int action;
    public final AvatarPicturesBrowseActivity activity;

    public AvatarClickListener(AvatarPicturesBrowseActivity avatarPicturesBrowseActivity, int action) {
        this.action = action;
        this.activity = avatarPicturesBrowseActivity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 only finishes the activity; every other value takes the save path.
        switch (this.action) {
            case 0:
                this.activity.finish();
                return;
            default:
                // Above Android 10 (API 29) the write permission is not checked, and the save runs
                // directly.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    AvatarPicturesBrowseActivity avatarPicturesBrowseActivity = this.activity;
                    avatarPicturesBrowseActivity.getClass();
                    if (PermissionChecker.checkSelfPermission(avatarPicturesBrowseActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        DialogManager dialogManager = DialogManager.getInstance();
                        // A ToolboxCallbackHolder with code 21 receives the alert's button
                        // responses. The early return below means this click never saves the
                        // picture.
                        ToolboxCallbackHolder toolboxCallbackHolder = new ToolboxCallbackHolder(avatarPicturesBrowseActivity, 21);
                        dialogManager.getClass();
                        DialogManager.showAlertOnMainThread(toolboxCallbackHolder, avatarPicturesBrowseActivity, "权限申请", "保存图片需要存储权限，应用将请求访问您的存储空间。\n\n授予权限后，图片将被保存到您的相册中。", "允许", "取消", "", true);
                        return;
                    }
                }
                this.activity.savePicture();
                return;
        }
    }
}
