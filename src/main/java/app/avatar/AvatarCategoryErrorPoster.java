/*
 * Runs on the activity's handler to reset the category screen after a failed load. It hides the
 * progress bar, stops the refresh spinner, shows a toast and reveals the empty view. The kind set
 * by AvatarCategoryCallback only changes the toast text: 0 for a bad response, 1 for a read or
 * parse exception, and any other value for a network failure.
 */
package app.avatar;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.AppUtils;

import com.elderex.toolbox.functions.avatar.AvatarCategoryActivity;

public final class AvatarCategoryErrorPoster implements Runnable {
    public final int kind;
    public final AvatarCategoryCallback owner;


    public AvatarCategoryErrorPoster(AvatarCategoryCallback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        final AvatarCategoryActivity act;
        switch (this.kind) {
            case 0:
                act = this.owner.activity;
                // The post can run after the activity is destroyed or before its binding exists,
                // so returning here keeps the code from touching views of a dead screen. The other
                // two branches repeat the same guard.
                if (act.binding == null || act.isDestroyed()) {
                    return;
                }
                ((ProgressBar) act.binding.progressBar).setVisibility(View.GONE);
                ((SwipeRefreshLayout) act.binding.refreshLayout).setRefreshing(false);
                AppUtils.showFadingToast(act.context, "获取头像分类失败");
                ((TextView) act.binding.emptyView).setVisibility(View.VISIBLE);
                return;
            case 1:
                act = this.owner.activity;
                if (act.binding == null || act.isDestroyed()) {
                    return;
                }
                ((ProgressBar) act.binding.progressBar).setVisibility(View.GONE);
                ((SwipeRefreshLayout) act.binding.refreshLayout).setRefreshing(false);
                AppUtils.showFadingToast(act.context, "解析数据失败");
                ((TextView) act.binding.emptyView).setVisibility(View.VISIBLE);
                return;
            // Reached for kind 2 from onFailure and also for any kind value other than 0 or 1.
            default:
                act = this.owner.activity;
                if (act.binding == null || act.isDestroyed()) {
                    return;
                }
                ((ProgressBar) act.binding.progressBar).setVisibility(View.GONE);
                ((SwipeRefreshLayout) act.binding.refreshLayout).setRefreshing(false);
                AppUtils.showFadingToast(act.context, "网络请求失败");
                ((TextView) act.binding.emptyView).setVisibility(View.VISIBLE);
                return;
        }
    }
}
