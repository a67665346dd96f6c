/*
 * Click handler for the similar-image screen: mode 0 closes the activity, and any other mode
 * checks the image-read permission for the running Android version. If the permission is missing
 * it shows a consent dialog wired to a MultiTaskHandler; otherwise it starts the scan directly.
 */
package app.similarimage;

import app.ui3.DialogManager;

import app.util.MultiTaskHandler;

import app.permission.PermissionChecker;

import android.os.Build;
import android.view.View;

import com.elderex.toolbox.functions.similarimagefinder.SimilarImageFinderActivity;

public final class SimilarImageClickListener implements View.OnClickListener {
    public final int mode;
    public final SimilarImageFinderActivity activity;

    public SimilarImageClickListener(SimilarImageFinderActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                this.activity.finish();
                return;
            }
        }

        SimilarImageFinderActivity similarImageFinderActivity = this.activity;

        String[] string;
        // Android 13 (TIRAMISU) and later use READ_MEDIA_IMAGES, while older releases use
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            string = new String[]{"android.permission.READ_MEDIA_IMAGES"};
        } else {
            string = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        }

        for (String s : string) {
            int x = PermissionChecker.checkSelfPermission(similarImageFinderActivity, s);
            // Any result other than 0 is treated as not granted; the first missing permission
            // shows the dialog and returns without scanning.
            if (x != 0) {
                MultiTaskHandler multiTaskHandler = new MultiTaskHandler(23, similarImageFinderActivity, string, false);
                DialogManager.getInstance().showAlertOnMainThread(multiTaskHandler, similarImageFinderActivity, "存储权限申请", "相似图片查找功能需要访问您的存储空间来扫描和分析设备中的图片文件，以便找出相似的图片。我们不会上传或泄露您的任何图片信息，所有处理都在本地完成。", "同意并授权", "取消", "", true);
                return;
            }
        }

        // Reached only when every requested permission check returned 0.
        similarImageFinderActivity.startScan();
    }
}
