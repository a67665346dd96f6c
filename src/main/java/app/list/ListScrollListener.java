/*
 * One scroll listener shared by many screens: kind picks the behaviour, and target is cast to the
 * matching screen or helper type, so a kind paired with the wrong target throws
 * ClassCastException. Scroll state changes drive image loading and edge loading. Kinds 0, 7, 8 and
 * 11 pause Glide requests while the list moves and resume them when it settles, and kind 9 starts
 * a load when a horizontal list settles at its left edge. Scroll offsets drive the rest: hiding or
 * showing floating buttons (2, 3, 4), loading more pages (1, 5), fast scroll updates (6, 12) and
 * syncing the emoji group strip (10).
 */
package app.list;

import app.favor.ui.FavorListFragment;
import app.favor.ui.FavoritesTabsFragment;
import app.favor.ui.FunctionFavoritesFragment;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.zaldenor.UiTaskRunnable;
import app.dispatch6.DownloadFragment;
import app.dispatch6.QueueFragment;
import app.emoji.EmojiGroup;
import app.emoji.EmojiItem;
import app.fastscroll.FastScrollTask;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.toolbox.functions.days.emoji.emojiChooseActivity;
import com.elderex.toolbox.functions.pomodoro.PomodoroTimelineActivity;
import com.elderex.toolbox.functions.resourceParser.ParserResourceListActiviy;
import com.elderex.toolbox.functions.sniffer.SnifferResourceListActiviy;
import com.elderex.toolbox.functions.websiteAudit.WebsiteAuditActivity;
import com.elderex.toolbox.functions.wheel.WheelListActivity;
import com.elderex.toolbox.main.library.rank.UserPostActivity;

/**
 * 按 {@link #kind} 分发的 RecyclerView 滚动监听：
 * 图片请求的暂停/恢复、分页加载、悬浮按钮显隐、快速滚动条更新与表情分组联动。
 */
public final class ListScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Branch selector; each callback switches on it and ignores any kind it has no case for.
     */
    public final int kind;
    /**
     * Screen or helper the branch works on; its runtime type must match what that branch casts it
     * to.
     */
    public final Object target;

    public ListScrollListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (kind) {
            case 0: {
                SnifferResourceListActiviy a = (SnifferResourceListActiviy) target;
                // Idle resumes paused image loads, and any other state (dragging or settling)
                // pauses them, so images are fetched only while the list is at rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(a.self).resumeRequests();
                } else {
                    Glide.with(a.self).pauseRequests();
                }
                break;
            }
            case 7: {
                DownloadFragment f = (DownloadFragment) target;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(f.activity).resumeRequests();
                } else {
                    Glide.with(f.activity).pauseRequests();
                }
                break;
            }
            case 8: {
                QueueFragment f = (QueueFragment) target;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(f.activity).resumeRequests();
                } else {
                    Glide.with(f.activity).pauseRequests();
                }
                break;
            }
            case 9: {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // canScrollHorizontally(-1) being false means the list cannot move further
                    // left, so it rests at its start.
                    if (!recyclerView.canScrollHorizontally(-1)) {
                        PomodoroTimelineActivity a = (PomodoroTimelineActivity) target;
                        // The loading flag is set before posting, so further idle events at the
                        // edge post nothing until something clears the flag.
                        if (!a.loading) {
                            a.loading = true;
                            // 已滚动到最左端
                            a.mainHandler.post(new UiTaskRunnable(this, 16));
                        }
                    }
                }
                break;
            }
            case 11: {
                ParserResourceListActiviy a = (ParserResourceListActiviy) target;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(a.self).resumeRequests();
                } else {
                    Glide.with(a.self).pauseRequests();
                }
                break;
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (kind) {
            case 2: {
                WheelListActivity a = (WheelListActivity) target;
                // scrollEnabled tracks whether the button is showing, so each change of direction
                // starts one animation rather than one per scroll event; for example, a 56 px
                // button slides down 112 px to hide.
                if (dy > 0 && a.scrollEnabled) {
                    // 向下滚动
                    ((FloatingActionButton) a.binding.fab).animate().translationY(((FloatingActionButton) a.binding.fab).getHeight() * 2).setInterpolator(new AccelerateInterpolator(2.0f)).start();
                    a.scrollEnabled = false;
                } else if (dy < 0 && !a.scrollEnabled) {
                    // 向上滚动
                    ((FloatingActionButton) a.binding.fab).animate().translationY(0).setInterpolator(new DecelerateInterpolator(2.0f)).start();
                    a.scrollEnabled = true;
                }
                break;
            }
            case 3: {
                // A null parent skips the button entirely; a dy of 0 changes nothing.
                FavoritesTabsFragment p = ((FunctionFavoritesFragment) target).parent;
                if (p != null) {
                    if (dy > 0) {
                        p.hideFab();
                    } else if (dy < 0) {
                        p.showFab();
                    }
                }
                break;
            }
            case 4: {
                // Same as kind 3, but reaches the tabs fragment through the loader field.
                FavoritesTabsFragment p = ((FavorListFragment) target).loader;
                if (p != null) {
                    if (dy > 0) {
                        p.hideFab();
                    } else if (dy < 0) {
                        p.showFab();
                    }
                }
                break;
            }
            case 5: {
                UserPostActivity a = (UserPostActivity) target;
                int lastVisibleItemPosition;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                // Loads more when the first visible position plus the child count reaches the item
                // count, e.g. 90 + 10 >= 100. It also needs hasMore true and refreshLayout.isRefreshing()
                // false. A negative position, as on an empty list, never triggers.
                if ((lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition()) >= 0 && !a.binding.refreshLayout.isRefreshing() && a.hasMore && layoutManager.getChildCount() + lastVisibleItemPosition >= totalItemCount) {
                    a.loadPosts(true);
                }
                break;
            }
            case 1: {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // A list with no layout manager yet is skipped.
                if (layoutManager != null) {
                    int childCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    WebsiteAuditActivity a = (WebsiteAuditActivity) target;
                    // Loads the next page only while not refreshing, while the activity's loading
                    // flag is true, and once the last item is in view. For example, 8 visible
                    // children from position 92 in 100 items gives 100 >= 100 and loads; a
                    // position of -1 on an empty list never loads.
                    if (!((SwipeRefreshLayout) a.binding.refreshLayout).isRefreshing() && a.loading && childCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
                        a.loadAuditList(true);
                    }
                }
                break;
            }
            case 6: {
                // 更新快速滚动条滑块的位置与大小
                // androidx's FastScroller (target) is not public: its own scroll listener already
                // recomputes the thumbs' position and size on each scroll, so the list is only
                // redrawn here, as the scroller does after its update.
                recyclerView.invalidate();
                break;
            }
            case 10: {
                // Looks three positions past the first visible cell and reads that emoji's count
                // field as its group index.
                int firstPos = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() + 3;
                emojiChooseActivity a = (emojiChooseActivity) target;
                int currentGroup = a.allEmojis.get(firstPos).count;
                // Only a change of group touches the strip, so scrolling within one group makes no
                // updates.
                if (currentGroup != a.selectedIndex) {
                    // 切换选中状态
                    a.emojiList.get(a.selectedIndex).selected = false;
                    a.adapter.notifyItemChanged(a.selectedIndex);
                    a.emojiList.get(currentGroup).selected = true;
                    a.adapter.notifyItemChanged(currentGroup);

                    // Brings the newly selected group into view in the activity's recyclerView
                    // before storing it as the selection.
                    a.recyclerView.scrollToPosition(currentGroup);
                    a.selectedIndex = currentGroup;
                }
                break;
            }
            case 12: {
                // Each scroll event reruns the fast scroll task.
                FastScrollTask task = (FastScrollTask) target;
                task.run();
                break;
            }
        }
    }
}
