/*
 * Performs the error cleanup for a rumor list load on the RumorFrontActivity reached through the
 * response handler's target. It hides the progress bar, stops the refresh spinner, ends load-more,
 * shows a short Snackbar and clears the loading flag. Kind 0 and any other kind differ only in the
 * message text shown.
 */
package app.ui.handlers2;

import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import app.adapter.ResponseHandler;

import com.elderex.toolbox.functions.rumor.RumorFrontActivity;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;
import android.view.View;

public final class RumorErrorRunnable implements Runnable {
    /**
     * Chooses the message: 0 takes the first branch, any other value the default.
     */
    public final int kind;
    /**
     * Its own target must be a RumorFrontActivity, or the cast in run fails.
     */
    public final ResponseHandler target;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                RumorFrontActivity rumorFrontActivity = (RumorFrontActivity) this.target.target;
                // The whole cleanup is skipped when the binding is null or the activity is
                // destroyed, so views are not touched after teardown; loading then keeps its
                // current value.
                if (rumorFrontActivity.binding != null && !rumorFrontActivity.isDestroyed()) {
                    ((ProgressBar) rumorFrontActivity.binding.progressBar).setVisibility(View.GONE);
                    ((SwipeRefreshLayout) rumorFrontActivity.binding.swipeRefresh).setRefreshing(false);
                    ((loadMoreRecyclerView) rumorFrontActivity.binding.recyclerView).finishLoadMore();
                    Snackbar.make((CoordinatorLayout) rumorFrontActivity.binding.coordinator, "网络错误，请检查网络连接", Snackbar.LENGTH_SHORT).show();
                    // Loading is cleared last, after the views are reset, so the next load is
                    // allowed again.
                    rumorFrontActivity.loading = false;
                    return;
                }
                return;
            default:
                RumorFrontActivity rumorFrontActivity2 = (RumorFrontActivity) this.target.target;
                if (rumorFrontActivity2.binding != null && !rumorFrontActivity2.isDestroyed()) {
                    ((ProgressBar) rumorFrontActivity2.binding.progressBar).setVisibility(View.GONE);
                    ((SwipeRefreshLayout) rumorFrontActivity2.binding.swipeRefresh).setRefreshing(false);
                    ((loadMoreRecyclerView) rumorFrontActivity2.binding.recyclerView).finishLoadMore();
                    Snackbar.make((CoordinatorLayout) rumorFrontActivity2.binding.coordinator, "获取失败，请稍后重试", Snackbar.LENGTH_SHORT).show();
                    rumorFrontActivity2.loading = false;
                    return;
                }
                return;
        }
    }

    public RumorErrorRunnable(ResponseHandler responseHandler, int i) {
        this.kind = i;
        this.target = responseHandler;
    }
}
