/*
 * Ends a failed batch parse on the handler the callback posts to: it clears the activity's parsing
 * flag, dismisses the shared loading dialog and shows a short Snackbar on the root view. Code 0
 * comes from a non-success server response and reports a server error; any other code reports a
 * general parse failure.
 */
package app.parser;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import app.ui3.DialogManager;

import com.elderex.toolbox.functions.resourceParser.BatchParserResourceActivity;

public final class BatchParserErrorRunnable implements Runnable {
    public final int action;
    public final BatchParserCallback callback;

    public BatchParserErrorRunnable(BatchParserCallback batchParserCallback, int action) {
        this.action = action;
        this.callback = batchParserCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                BatchParserResourceActivity batchParserResourceActivity = this.callback.activity;
                // parsing is reset on both paths so another parse can be started after either
                // error.
                batchParserResourceActivity.parsing = false;
                DialogManager.getInstance().dismissLoadingDialog();
                Snackbar.make(batchParserResourceActivity.binding.root, "服务器响应异常，请稍后重试", Snackbar.LENGTH_SHORT).show();
                return;
            default:
                BatchParserResourceActivity batchParserResourceActivity2 = this.callback.activity;
                batchParserResourceActivity2.parsing = false;
                DialogManager.getInstance().dismissLoadingDialog();
                Snackbar.make(batchParserResourceActivity2.binding.root, "解析失败，请重试", Snackbar.LENGTH_SHORT).show();
                return;
        }
    }
}
