/*
 * Resets the avatar list on the UI thread after a failed request. It clears the loading flag,
 * hides the progress bar, and ends the load-more and refresh indicators before showing a toast. A
 * first load (loadMore false) also reveals the status text, while an append shows only a load-more
 * toast. Kind 0, a transport failure, leaves hasMore unchanged.
 */
package app.avatar;

import com.elderex.toolbox.functions.avatar.AvatarListActivity;

import app.util.AppUtils;

public final class AvatarListErrorPoster implements Runnable {
    public final int kind;
    public final AvatarListCallback owner;
    public final boolean loadMore;


    public AvatarListErrorPoster(AvatarListCallback owner, boolean loadMore, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.loadMore = loadMore;
    }

    @Override
    public final void run() {
        final AvatarListActivity act;
        switch (this.kind) {
            case 0:
                act = this.owner.activity;
                if (act.binding == null || act.isDestroyed()) return;
                // Clearing loading lets a later scroll or refresh start a new request.
                act.loading = false;
                act.binding.progressBar.setVisibility(android.view.View.GONE);
                act.binding.recyclerView.finishLoadMore();
                act.binding.refreshLayout.setRefreshing(false);
                if (!loadMore) {
                    AppUtils.showFadingToast(act.context, "网络请求失败");
                    act.binding.statusText.setVisibility(android.view.View.VISIBLE);
                } else {
                    AppUtils.showFadingToast(act.context, "加载更多失败");
                }
                break;
            default:
                act = this.owner.activity;
                if (act.binding == null || act.isDestroyed()) return;
                act.loading = false;
                act.binding.progressBar.setVisibility(android.view.View.GONE);
                act.binding.recyclerView.finishLoadMore();
                act.binding.refreshLayout.setRefreshing(false);
                if (!loadMore) {
                    AppUtils.showFadingToast(act.context, "获取数据失败");
                    act.binding.statusText.setVisibility(android.view.View.VISIBLE);
                } else {
                    AppUtils.showFadingToast(act.context, "加载更多失败");
                }
                // Only a body read failure (any kind but 0) marks that no further pages remain.
                act.hasMore = false;
                break;
        }
    }
}
