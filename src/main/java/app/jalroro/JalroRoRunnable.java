/*
 * Deferred UI tasks for the answer-search screen, chosen by action code. Code 0 focuses the input
 * field and forces the soft keyboard up. Any other value closes the shared loading dialog and
 * shows a failure snackbar.
 */
package app.jalroro;

import app.ui3.DialogManager;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.jalroro.JalroRoActivity;

/**
 * 延迟任务抽取类
 */
public final class JalroRoRunnable implements Runnable {

    public final JalroRoActivity activity;
    public final int action;

    public JalroRoRunnable(JalroRoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                // 显示软键盘
                ((TextInputEditText) activity.binding.chart).requestFocus();
                // getSystemService may return null, so the keyboard is requested only when the
                // manager exists. The field gets focus first because showSoftInput acts on the
                // focused view.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    ((TextInputEditText) activity.binding.chart).requestFocus();
                    imm.showSoftInput((TextInputEditText) activity.binding.chart, InputMethodManager.SHOW_FORCED);
                }
                break;

            default:
                // The loading dialog belongs to the DialogManager singleton and is dismissed
                // before the error appears. The snackbar is anchored to binding.appBar, cast to
                // CoordinatorLayout.
                DialogManager.getInstance().dismissLoadingDialog();
                Snackbar.make((CoordinatorLayout) activity.binding.appBar, "获取答案失败，请稍后重试", Snackbar.LENGTH_SHORT).show();
                break;
        }
    }
}
