/*
 * Shows the outcome of an upload on the UI thread after the worker has parsed the server's JSON
 * reply. Action 0 is used for replies whose code is 200, and action 1 for all other replies. Both
 * first dismiss the loading dialog that the upload opened.
 */
package app.voicetotext;

import actions.ActivityAction;

import app.ThemedActivity;

import com.elderex.toolbox.functions.voicetotext.VoiceToTextActivity;

import app.util.ToastUtils;

import app.ui3.DialogManager;

import org.json.JSONObject;

import app.text.UrlBuilder;

public final class UploadResultRunnable implements Runnable {
    public final int action;
    public final VoiceToTextActivity activity;
    public final JSONObject response;

    public UploadResultRunnable(VoiceToTextActivity activity, JSONObject response, int action) {
        this.action = action;
        this.activity = activity;
        this.response = response;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        VoiceToTextActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.viewStateHolder.dismissLoadingDialog();
                JSONObject response = this.response;
                String message = response.optString("msg", "");
                // A code of 200 alone is not enough: the reply counts as accepted only when msg
                // also contains this marker. Otherwise msg, which may be empty, is simply shown as
                // a toast.
                if (message.contains("\u6210\u529f")) {
                    // data holds the queue position and is 0 if absent; for example, 3 is placed
                    // between the two fixed text pieces by UrlBuilder.concat.
                    int position = response.optInt("data", 0);
                    ThemedActivity themedActivity = activity.context;
                    String queueMessage = UrlBuilder.concat(position, "\u63d0\u4ea4\u6210\u529f\uff0c\u5f53\u524d\u4efb\u52a1\u961f\u5217\u7b2c", "\u4f4d");
                    ActivityAction confirmAction = new ActivityAction(activity, 21);
                    DialogManager.showAlertOnMainThread(confirmAction, themedActivity, "\u63d0\u793a", queueMessage, "\u6d4f\u89c8\u4efb\u52a1", "\u53d6\u6d88", "", true);
                    return;
                }
                ToastUtils.show(activity.context, message);
                return;
            default:
                activity.viewStateHolder.dismissLoadingDialog();
                // The fallback text is used only when the reply has no msg key.
                String errorMessage = this.response.optString("msg", "\u5904\u7406\u5931\u8d25");
                ToastUtils.show(activity.context, errorMessage);
                return;
        }
    }
}
