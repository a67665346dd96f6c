/*
 * Drives paged loading for many lists: onScrolled records the first and last visible adapter
 * positions for linear, grid or staggered layouts, and onScrollStateChanged, once scrolling comes
 * to rest, checks whether the last item is visible and asks the target to load the next page. The
 * type number given at construction decides which screen class the target is cast to and which of
 * its flags gates the load, so the two must match or the cast fails. Positions start at 0 and only
 * reflect the list after at least one onScrolled call.
 */
package app.listing;

import app.imagesearch.ImageSearchFragment;

import app.library.WebsiteTabFragment;
import app.library.WebsiteListFragment;

import app.ui.longclick.ListStateHolder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.elderex.toolbox.functions.avatar.AvatarListActivity;
import com.elderex.toolbox.functions.bingwallpaper.BingWallpaperActivity;
import com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity;
import com.elderex.toolbox.functions.telrilor.TelriLorActivity;
import com.elderex.toolbox.functions.rumor.RumorFrontActivity;
import com.elderex.toolbox.functions.userwebsite.UserWebsiteActivity;
import com.elderex.toolbox.functions.wallpaper.WallpaperDetailActivity;
import com.elderex.toolbox.setting.suggestion.SuggestionActivity;

import java.util.ArrayList;

import app.wallpaper.TopicPhotosFragment;
import app.wallpaper.WallpaperListFragment;
import app.wallpaper.WallpaperListFragment2;

import app.text.StringUtils;

public final class PagingScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Selects the target's class and load call in onScrollStateChanged: 0 through 14 each name one
     * screen, and any other value falls to the avatar list.
     */
    public final int type;

    /**
     * Screen that owns the list; its class must match type.
     */
    public final Object target;

    public PagingScrollListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Same value as RecyclerView.SCROLL_STATE_IDLE, the state after scrolling stops.
     */
    private static final int SCROLL_STATE_IDLE = 0;
    /**
     * Last state passed to onScrollStateChanged; it starts idle.
     */
    public int scrollState = SCROLL_STATE_IDLE;
    /**
     * 0 means not yet detected; onScrolled sets it once from the layout manager and keeps it
     * afterwards.
     */
    public int layoutManagerType;
    /**
     * Filled by onScrolled and read by onScrollStateChanged; both stay 0 until the first scroll
     * callback.
     */
    public int lastVisiblePosition;
    public int firstVisiblePosition;
    /**
     * Per-span buffer for staggered layouts, allocated on first use with the span count at that
     * time.
     */
    public int[] lastPositions;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        this.scrollState = newState;


        // 滚动到底部
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // getChildCount counts attached child views, so an empty list gives 0 and skips both
        // checks below; the recycler view must have a layout manager set.
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // Turns the item count into the index of the last item. Example: 20 items give 19, so a
        // last visible position of 19 triggers a load.
        totalItemCount--;

        // Only an idle state with views attached is considered, so a load is tried when a drag or
        // fling ends rather than on every scrolled frame.
        if ((visibleItemCount > 0) && (scrollState == SCROLL_STATE_IDLE)) {
            // Any position at or beyond the last index counts as reaching the end.
            if (lastVisiblePosition >= totalItemCount) {
                // Each case casts target to its screen class and calls that screen's load method
                // with true only when the screen's own flags allow it; a target of another class
                // throws ClassCastException.
                switch (type) {
                    case 0 -> {
                        BingWallpaperActivity activity =
                                (BingWallpaperActivity) this.target;
                        if (activity.hasMore && !activity.loading) {
                            activity.loadData(true);
                        }
                    }
                    case 1 -> {
                        TelriLorActivity activity =
                                (TelriLorActivity) this.target;
                        // page is pre-incremented, so the activity's page advances before
                        // queryMovies runs and the next end-of-list check compares the new value
                        // with nextPage.
                        if (activity.page < activity.nextPage && !activity.loading) {
                            activity.queryMovies(++activity.page, activity.keyword, true);

                        }
                    }
                    case 2 -> {
                        ImageSearchFragment fragment =
                                (ImageSearchFragment) this.target;
                        if (fragment.paged) {
                            fragment.loadData(true);
                        }
                    }
                    case 3 -> {
                        WebsiteTabFragment fragment =
                                (WebsiteTabFragment) this.target;
                        if (fragment.loading) {
                            fragment.loadWebsites(true);

                        }

                    }
                    case 4 -> {
                        WebsiteListFragment fragment =
                                (WebsiteListFragment) this.target;
                        if (fragment.loading) {
                            fragment.loadWebsites(true);
                        }
                    }
                    case 5 -> {
                        ListStateHolder fragment = (ListStateHolder) this.target;
                        if (fragment.hasMore) {
                            fragment.loadPage(true);
                        }
                    }
                    case 6 -> {
                        SuggestionActivity activity = (SuggestionActivity) this.target;
                        if (activity.hasMore) {
                            activity.loadSuggestions(true);
                        }
                    }
                    case 7 -> {
                        TaskQueueActivity activity = (TaskQueueActivity) this.target;
                        if (activity.hasMore) {
                            activity.loadData(true);
                        }
                    }
                    case 8 -> {
                        UserWebsiteActivity activity = (UserWebsiteActivity) this.target;
                        if (activity.isLoading) {
                            activity.loadWebsites(true);
                        }
                    }
                    case 9 -> {
                        WallpaperListFragment fragment = (WallpaperListFragment) this.target;
                        if (fragment.hasMore && !fragment.loading) {
                            fragment.loadPage(true);
                        }
                    }
                    case 10 -> {
                        TopicPhotosFragment fragment = (TopicPhotosFragment) this.target;
                        if (fragment.hasMore && !fragment.loading) {
                            fragment.loadPhotos(true);
                        }
                    }
                    case 11 -> {
                        WallpaperDetailActivity activity = (WallpaperDetailActivity) this.target;
                        if (activity.hasMore && !activity.loading) {
                            activity.loadPage(true);
                        }
                    }
                    case 12 -> {
                        WallpaperListFragment2 fragment = (WallpaperListFragment2) this.target;
                        if (fragment.hasMore && !fragment.loading) {
                            fragment.loadPage(true);
                        }
                    }
                    case 13 -> {
                        RumorFrontActivity activity = (RumorFrontActivity) this.target;
                        if (activity.refreshing && !activity.loading) {
                            activity.loadData(true);

                        }
                    }
                    case 14 -> {
                        app.imagesearch2.ImageSearchFragment fragment =
                                (app.imagesearch2.ImageSearchFragment) this.target;
                        if (fragment.canLoadMore && !fragment.loading) {
                            fragment.loadImages(true);
                        }
                    }
                    // Every type outside 0 to 14 lands here.
                    default -> {
                        AvatarListActivity activity = (AvatarListActivity) this.target;
                        if (activity.hasMore && !activity.loading) {
                            activity.loadAvatars(true);
                        }
                    }
                }

            }
        }

        // 滚动到顶部
        if ((visibleItemCount > 0) && (scrollState == SCROLL_STATE_IDLE)) {
            if (firstVisiblePosition == 0) {
                // 结果未使用
                recyclerView.computeVerticalScrollOffset();
            }
        }
    }


    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // 初始化布局管理器类型和LayoutManager属性
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Detection runs only while the stored type is 0, so it happens on the first scroll
        // callback.
        if (layoutManagerType == 0) {
            if (layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = 1;
            } else if (layoutManager instanceof GridLayoutManager) {
                layoutManagerType = 2;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutManagerType = 3;
            } else {
                // Any other layout manager stops with an exception on the first scroll.
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        // 获取屏幕上最后一个和第一个可见项目的位置
        switch (StringUtils.ordinalOf(layoutManagerType)) {
            case 0 -> {
                LinearLayoutManager layoutManager1 = (LinearLayoutManager) layoutManager;
                lastVisiblePosition = layoutManager1.findLastVisibleItemPosition();
                firstVisiblePosition = layoutManager1.findFirstVisibleItemPosition();
            }
            case 1 -> {
                GridLayoutManager layoutManager1 = (GridLayoutManager) layoutManager;
                lastVisiblePosition = layoutManager1.findLastVisibleItemPosition();
                firstVisiblePosition = layoutManager1.findFirstVisibleItemPosition();
            }
            case 2 -> {
                StaggeredGridLayoutManager layoutManager1 = (StaggeredGridLayoutManager) layoutManager;
                if (lastPositions == null) {
                    lastPositions = new int[layoutManager1.getSpanCount()];
                }
                // The array is never reallocated, so a span count that grows after the first
                // scroll ends in the library's IllegalArgumentException.
                // 每一列最后一个可见项目的位置
                layoutManager1.findLastVisibleItemPositions(lastPositions);
                // The last visible position is the largest across spans. Example: spans ending at
                // 17 and 19 give 19.
                lastVisiblePosition = findMax(lastPositions);
                //first
                int[] firstVisibleItemPositions = layoutManager1.findFirstVisibleItemPositions(new int[layoutManager1.getSpanCount()]);
                int firstVisibleItemPosition = findMin(firstVisibleItemPositions);
                firstVisiblePosition = firstVisibleItemPosition;
            }
        }
    }

    /**
     * Seeds from index 0, so the array must be non-empty; returns the largest entry, for example
     * 19 from {17, 19, 12}.
     */
    private static int findMax(int[] positions) {
        int max = positions[0];
        for (int value : positions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Mirror of findMax returning the smallest entry, with the same non-empty precondition.
     */
    private static int findMin(int[] positions) {
        int min = positions[0];
        for (int value : positions) {
            if (value < min) {
                min = value;
            }
        }
        return min;
    }


}
