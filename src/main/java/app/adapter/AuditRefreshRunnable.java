/*
 * Ends the refresh spinner of the website audit screen reached through the owner's target. When
 * keepVisible is false, it also swaps the list for the empty layout. The kind picks the branch:
 * kind 0 also finishes the list's load-more state, while kind 1 and every other value behave the
 * same as each other.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.toolbox.functions.websiteAudit.WebsiteAuditActivity;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;

/**
 * 结束审核列表的刷新状态；{@code keepVisible} 为 false 时显示空视图并隐藏列表。
 * {@code kind} 为 0 时还会结束加载更多。
 */
public final class AuditRefreshRunnable implements Runnable {
    /**
     * Selects the branch in run; only 0 differs, by also calling finishLoadMore.
     */
    public final int kind;
    /**
     * Its target field must be a WebsiteAuditActivity, since every branch casts it to one.
     */
    public final ResponseHandler owner;
    /**
     * False means the empty layout is shown and the list hidden; true leaves visibility unchanged.
     */
    public final boolean keepVisible;

    public AuditRefreshRunnable(ResponseHandler owner, boolean keepVisible, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.keepVisible = keepVisible;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                WebsiteAuditActivity a = (WebsiteAuditActivity) owner.target;
                ((SwipeRefreshLayout) a.binding.refreshLayout).setRefreshing(false);
                ((loadMoreRecyclerView) a.binding.recyclerView).finishLoadMore();
                // Visibility only ever switches toward the empty state here; nothing in this class
                // makes the list visible again.
                if (!keepVisible) {
                    ((LinearLayout) a.binding.emptyLayout).setVisibility(View.VISIBLE);
                    ((loadMoreRecyclerView) a.binding.recyclerView).setVisibility(View.GONE);
                }
                break;
            }
            case 1: {
                WebsiteAuditActivity a = (WebsiteAuditActivity) owner.target;
                ((SwipeRefreshLayout) a.binding.refreshLayout).setRefreshing(false);
                if (!keepVisible) {
                    ((LinearLayout) a.binding.emptyLayout).setVisibility(View.VISIBLE);
                    ((loadMoreRecyclerView) a.binding.recyclerView).setVisibility(View.GONE);
                }
                break;
            }
            default: {
                WebsiteAuditActivity a = (WebsiteAuditActivity) owner.target;
                ((SwipeRefreshLayout) a.binding.refreshLayout).setRefreshing(false);
                if (!keepVisible) {
                    ((LinearLayout) a.binding.emptyLayout).setVisibility(View.VISIBLE);
                    ((loadMoreRecyclerView) a.binding.recyclerView).setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}
