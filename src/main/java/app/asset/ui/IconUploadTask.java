/*
 * Runnable that reports an icon upload's outcome to the AddAssetActivity held as the
 * MultiCallback's target, closing the loading dialog in both cases. Mode 0 shows a failure toast
 * with path appended; any other mode stores path as the activity's iconUrl and confirms success.
 */
package app.asset.ui;

import app.ThemedActivity;
import app.toolbox.callbacks.MultiCallback;
import app.ui3.DialogManager;
import messages.MessageHelper;
import app.util.AppUtils;

import com.elderex.toolbox.functions.assets.AddAssetActivity;

public final class IconUploadTask implements Runnable {
    public final int mode;
    public final MultiCallback owner;
    public final String path;
    public IconUploadTask(MultiCallback owner, String path, int mode) {
        this.mode = mode; this.owner = owner; this.path = path;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                MultiCallback dc = owner;
                DialogManager.getInstance().dismissLoadingDialog();
                // The target must be an AddAssetActivity, or the cast throws ClassCastException.
                ThemedActivity host = ((AddAssetActivity) dc.target).self;
                MessageHelper.toastAppended(new StringBuilder("图片上传失败: "), path, host);
                return;
            }
            default: {
                MultiCallback dc = owner;
                String pendingSaveResult = path;
                dc.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                AddAssetActivity host = (AddAssetActivity) dc.target;
                // A failed upload never reaches this assignment, so iconUrl keeps its earlier
                // value in that case.
                host.iconUrl = pendingSaveResult;
                AppUtils.showFadingToast(host.self, "图片上传成功");
                return;
            }
        }
    }
}
