/*
 * Shows the search page's horizontal chip row when kind is 0 and hides it with GONE for any other
 * kind, so a hidden row frees its layout space. run casts owner.target to searchActivity, so the
 * dispatcher's target must be that activity, and run must be called on the main thread because it
 * changes a view.
 */
package app.search;

import android.view.View;
import android.widget.HorizontalScrollView;

import callbacks.ResponseDispatcher;

import com.elderex.toolbox.search.searchActivity;

/**
 * 显示或隐藏搜索页标签行的任务。
 */
public final class ChipRowVisibilityTask implements Runnable {

    public final int kind; // 0 = 显示，其它 = 隐藏
    public final ResponseDispatcher owner;

    public ChipRowVisibilityTask(ResponseDispatcher owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        com.elderex.toolbox.search.searchActivity a = (com.elderex.toolbox.search.searchActivity) owner.target;
        if (kind == 0) {
            ((HorizontalScrollView) a.chipBinding.delegate).setVisibility(View.VISIBLE);
        } else {
            ((HorizontalScrollView) a.chipBinding.delegate).setVisibility(View.GONE);
        }
    }
}
