/*
 * Reports the outcome of a feedback submission on the OptionsScreen held as the dispatcher's
 * target. On success (mode 0) it shows a toast, resets the suggestion list to page 1 and reloads
 * it with the refresh spinner showing, then dismisses the dialog. Any other mode shows a failure
 * toast and re-enables the confirm button, leaving the dialog open.
 */
package app.callbacks2;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.account.DialogBinding;
import app.callback3.CallbackDispatcher;
import app.ui3.OptionsScreen;
import app.util.AppUtils;

import com.google.android.material.button.MaterialButton;

/**
 * <p>反馈提交结果的 Runnable：模式 0 提示成功并刷新建议列表，其它模式提示失败并恢复提交按钮。</p>
 */
public final class SubmitResultRunnable implements Runnable {

    public final CallbackDispatcher owner;
    public final int mode;
    // 0是success、1是失败

    public SubmitResultRunnable(CallbackDispatcher owner,
                                int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0: {
                OptionsScreen callback = (OptionsScreen) this.owner.target;
                AppUtils.showFadingToast((Context) callback.host, "提交成功");
                SuggestionCallback activity = (SuggestionCallback) callback.mainBinding;
                // When mainBinding is null the list reload is skipped, but the dialog is still
                // dismissed.
                if (activity != null){
                        // 从第一页重新加载建议列表
                        activity.activity.currentPage = 1;
                        // hasMore is reset so paging beyond the first page works again after the
                        // reload.
                        activity.activity.hasMore = true;
                        ((SwipeRefreshLayout) activity.activity.binding.avatarImage).setRefreshing(true);
                        activity.activity.loadSuggestions(false);
                }

                callback.dismiss();
            }
            break;
            default: {
                OptionsScreen callback = (OptionsScreen) this.owner.target;
                AppUtils.showFadingToast((Context) callback.host, "提交失败，请稍后重试");
                ((MaterialButton) ((DialogBinding) callback.binding).confirmButton).setEnabled(true);
                ((MaterialButton) ((DialogBinding) callback.binding).confirmButton).setText("提交");
                break;
            }

        }
    }
}
