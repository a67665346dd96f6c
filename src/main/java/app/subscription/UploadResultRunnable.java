/*
 * Applies the result of an icon upload to AddSubscriptionActivity. Both modes first close the
 * loading dialog. Mode 0 is the success path: it stores imageUrl on the activity and shows a
 * toast. Any other mode shows an error message that ends with the imageUrl text.
 */
package app.subscription;

import app.cache2.CallbackDispatcher;
import app.report.ErrorReporter;
import app.ui3.DialogManager;
import app.util.AppUtils;

import com.elderex.toolbox.functions.subscription.AddSubscriptionActivity;

public final class UploadResultRunnable implements Runnable {
    public final int mode;
    public final CallbackDispatcher holder;
    public final String imageUrl;

    public UploadResultRunnable(CallbackDispatcher holder, String imageUrl, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    // mode=0: onSuccess
                    var callback = this.holder;
                    callback.getClass();
                    DialogManager.getInstance().dismissLoadingDialog();
                    String url = this.imageUrl;
                    // The dispatcher's target must be an AddSubscriptionActivity, or this cast
                    // throws.
                    AddSubscriptionActivity activity = (AddSubscriptionActivity) callback.target;
                    activity.imageUrl = url;
                    AppUtils.showFadingToast(activity.self, "图片上传成功");
                    break;
                }
            default:
                {
                    // 其他 mode: onFailure
                    var callback = this.holder;
                    callback.getClass();
                    DialogManager.getInstance().dismissLoadingDialog();
                    AddSubscriptionActivity activity = (AddSubscriptionActivity) callback.target;
                    // On failure the imageUrl field is not used as an address: its text is
                    // appended after 图片上传失败: in the shown error.
                    ErrorReporter.appendAndShow(new StringBuilder("图片上传失败: "), this.imageUrl, activity.self);
                    break;
                }
        }
    }
}
