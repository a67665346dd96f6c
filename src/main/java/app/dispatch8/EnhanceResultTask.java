/*
 * Runs on the UI thread after an image-enhancement upload finishes, turning the server's JSON
 * reply into feedback for the user. ImageEnhanceTask posts it to the activity's handler with mode
 * 0 for a code-200 reply from the queued service variants and mode 1 for any other code. Mode 0
 * closes the loading dialog, then either shows a queue-position alert and starts a background
 * worker for the quit menu item, or toasts the server message. Any other mode closes the dialog
 * and offers a retry through a long snackbar.
 */
package app.dispatch8;

import app.ui3.DialogManager;

import android.graphics.Color;
import android.view.MenuItem;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ThemedActivity;
import dispatch.CallbackDispatcher;
import app.theme2.CommonUtils;
import com.google.android.material.snackbar.Snackbar;
import app.util.AppUtils;

import com.google.android.material.appbar.MaterialToolbar;
import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.imageEnhancement.imageEnhancementActivity;

import org.json.JSONObject;

import app.text.StringUtils;

// Runnable for enhancement result UI (success/failure)
public final class EnhanceResultTask implements Runnable {
    public final imageEnhancementActivity activity;
    public final JSONObject response;
    /**
     * Selects the branch in run: 0 for the success handling, any other value for the failure
     * snackbar.
     */
    public final int mode;

    public EnhanceResultTask(imageEnhancementActivity activity, JSONObject response, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.response = response;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                imageEnhancementActivity activity = this.activity;
                activity.viewState.dismissLoadingDialog();

                JSONObject responseJson = this.response;
                // A missing msg gives an empty string, which fails the check below and leads to an
                // empty toast.
                String msg = responseJson.optString("msg", "");

                // Success is decided by the message text, not by the code, so a 200 reply whose
                // msg lacks 成功 only produces a toast.
                if (msg.contains("成功")) {
                    // The data field is read as the queue position, and an absent or non-numeric
                    // value gives 0.
                    int taskNumber = responseJson.optInt("data", 0);
                    DialogManager.getInstance();
                    DialogManager.showAlertOnMainThread(new CallbackDispatcher(activity, 9), activity.context, "提示", StringUtils.concat(taskNumber, "提交成功，当前任务队列第", "位"), "浏览任务", "取消", "", true);

                    MenuItem item = ((MaterialToolbar) activity.binding.toolbar).getMenu().findItem(R.id.action_quit);
                    // The quit item may be absent from the toolbar menu, and then no worker thread
                    // is started.
                    if (item != null) {
                        ThemedActivity themedActivity = activity.context;
                        // The two theme attributes are resolved here on the UI thread, with black
                        // passed as the fallback value, and handed to the worker.
                        Thread thread = new Thread(new BackgroundTaskRunnable(activity, item,
                            CommonUtils.resolveIntAttr(themedActivity, 2130970033, Color.BLACK),
                            CommonUtils.resolveIntAttr(themedActivity, 2130970081, Color.BLACK),
                            0
                        ));
                        thread.start();
                    }
                } else {
                    AppUtils.showFadingToast(activity.context, msg);
                }
                break;
            }
            default: {
                imageEnhancementActivity activity = this.activity;
                activity.viewState.dismissLoadingDialog();

                // optString without a default gives an empty string for a missing msg, so the text
                // then ends right after the colon.
                String errorMsg = "处理失败：" + this.response.optString("msg");
                Snackbar snackbar = Snackbar.make(activity.binding.rootView, errorMsg, Snackbar.LENGTH_LONG);
                // The retry action delegates to EnhancementClickListener in mode 1.
                snackbar.setAction("重试", new EnhancementClickListener(activity, 1));
                snackbar.show();
                break;
            }
        }
    }
}
