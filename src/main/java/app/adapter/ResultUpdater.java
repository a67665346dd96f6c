/*
 * Applies the result of a list request to the screen that asked for it. run() casts target and
 * data to the types that kind implies, where kinds 0 to 13 each have a branch and any other value
 * is treated as the avatar list. Most branches then merge the list into that screen's items,
 * notify its adapter, stop refresh and load-more indicators and update paging state. When loadMore
 * is false the screen's items are replaced, and when it is true new items are appended. Because it
 * changes views and adapters, it has to run on the Android main thread.
 */
package app.adapter;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.toolbox.functions.avatar.AvatarListActivity;
import com.elderex.toolbox.functions.bingwallpaper.BingWallpaperActivity;
import com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity;
import com.elderex.toolbox.functions.telrilor.TelriLorActivity;
import com.elderex.toolbox.functions.rumor.RumorFrontActivity;
import com.elderex.toolbox.functions.userwebsite.UserWebsiteActivity;
import com.elderex.toolbox.functions.wallpaper.WallpaperDetailActivity;
import com.elderex.toolbox.functions.wallpaperExtractor.WallpaperExtractorActivity;
import com.elderex.toolbox.functions.websiteAudit.WebsiteAuditActivity;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;

import java.io.Serializable;

import app.avatar.AvatarListCallback;
import ui.support.CallbackHolder;
import dialogs.LoadingDialog;
import app.gson.GsonHolder;
import app.net.HttpCallback;
import app.imagesearch2.ImageSearchFragment;
import app.library.WebsiteListFragment;
import app.library.WebsiteTabFragment;
import com.google.android.material.snackbar.Snackbar;
import app.util.AppUtils;
import app.wallpaper.TopicPhotosFragment;
import app.wallpaper.WallpaperDetailCallback;
import app.wallpaper.WallpaperListCallback;
import app.wallpaper.WallpaperListFragment2;

public final class ResultUpdater implements Runnable {

    /**
     * Result payload whose runtime type depends on kind: a list for most kinds, a JSONObject for
     * kind 3, and a String for kind 11 and for the default branch, which parses it as JSON.
     */
    public final Object data;

    /**
     * True when the result is a further page to append and false when it replaces existing items;
     * kind 11 reads it instead as the save-succeeded flag.
     */
    public final boolean loadMore;

    /**
     * Chooses the branch in run(); any value outside 0 to 13 falls through to the avatar-list
     * default branch.
     */
    public final int kind;

    /**
     * Receiver of the result: kinds 0, 4 to 8, 12 and 13 pass a ResponseHandler whose own target
     * is the screen, kinds 1, 2, 3 and 11 pass the activity itself, and kinds 9, 10 and the
     * default pass a callback whose field names the screen.
     */
    public final Object target;

    /**
     * Only stores its arguments, so a mismatch between kind and the runtime types of target or
     * data shows up later as a ClassCastException in run().
     */
    public ResultUpdater(int kind, Object target, Object data, boolean loadMore) {
        this.kind = kind;
        this.target = target;
        this.loadMore = loadMore;
        this.data = data;
    }

    /**
     * Fills the same fields from an HttpCallback target and a Serializable payload; the arguments
     * come in a different order than in the other constructor, with kind last.
     */
    public ResultUpdater(HttpCallback target, Serializable data, boolean loadMore, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.loadMore = loadMore;
    }

    // kind selects which screen receives the loaded page
    @Override
    public final void run() {
        boolean loadmore = loadMore;
        Object target = this.target;
        Object jsonStr = data;
        switch (kind) {
            case 0: {
                // Kind 0: a load-more result with no items leaves the list unchanged, while a
                // fresh load clears it and shows either the empty layout or the recycler view,
                // depending on whether anything arrived.
                WebsiteAuditActivity activity = (WebsiteAuditActivity) ((ResponseHandler) target).target;
                java.util.ArrayList list = (java.util.ArrayList) jsonStr;
                if (loadmore) {
                    if (!list.isEmpty()) {
                        activity.items.addAll(list);
                    }
                } else {
                    activity.items.clear();
                    if (!list.isEmpty()) {
                        activity.items.addAll(list);
                        ((LinearLayout) activity.binding.emptyLayout).setVisibility(android.view.View.GONE);
                        ((loadMoreRecyclerView) activity.binding.recyclerView).setVisibility(android.view.View.VISIBLE);
                    } else {
                        ((LinearLayout) activity.binding.emptyLayout).setVisibility(android.view.View.VISIBLE);
                        ((loadMoreRecyclerView) activity.binding.recyclerView).setVisibility(android.view.View.GONE);
                    }
                }
                ((SwipeRefreshLayout) activity.binding.swipeRefreshLayout).setRefreshing(false);
                activity.adapter.notifyDataSetChanged();
                // loading is derived from the page size. 20 or more items set it true and advance
                // page, so page 2 becomes 3; 19 or fewer set it false and leave page unchanged.
                activity.loading = list.size() >= 20;
                if (activity.loading) {
                    activity.page++;
                }
                return;
            }
            case 1: {
                // Kind 1 hides every indicator first and then clears items only for a fresh load.
                BingWallpaperActivity activity = (BingWallpaperActivity) target;
                ((ProgressBar) activity.binding.progressBar).setVisibility(android.view.View.INVISIBLE);
                ((SwipeRefreshLayout) activity.binding.swipeRefreshLayout).setRefreshing(false);
                ((loadMoreRecyclerView) activity.binding.recyclerView).finishLoadMore();
                if (!loadmore) {
                    activity.items.clear();
                }
                java.util.ArrayList list = (java.util.ArrayList) jsonStr;
                if (!list.isEmpty()) {
                    activity.items.addAll(list);
                    activity.adapter.notifyDataSetChanged();
                } else if (!loadmore) {
                    activity.adapter.notifyDataSetChanged();
                    AppUtils.showFadingToast(activity.context, "没有数据");
                }
                activity.loading = false;
                return;
            }
            case 2: {
                // Kind 2 is the success path for the line search; the loading dialog is dismissed
                // only for fresh searches, while load-more is closed through finishLoadMore.
                TelriLorActivity activity = (TelriLorActivity) target;
                if (!loadmore) {
                    LoadingDialog.getInstance().dismiss();
                }
                ((loadMoreRecyclerView) activity.binding.recyclerView).finishLoadMore();
                java.util.ArrayList list = (java.util.ArrayList) jsonStr;
                // On an empty fresh search the adapter gets a new empty list, so earlier results
                // disappear, and a snackbar reports that nothing was found.
                if (list.isEmpty() && !loadmore) {
                    app.listeners.MultiTypeAdapter dataSource = activity.dataSource;
                    dataSource.items = new java.util.ArrayList<>();
                    dataSource.notifyDataSetChanged();
                    Snackbar.make((CoordinatorLayout) activity.binding.root, "未找到相关电影台词", Snackbar.LENGTH_SHORT).show();
                } else if (loadmore) {
                    app.listeners.MultiTypeAdapter dataSource = activity.dataSource;
                    // Appending notifies only the new range: with 30 items present and 10 new
                    // ones, this calls notifyItemRangeInserted(30, 10).
                    int start = dataSource.items.size();
                    dataSource.items.addAll(list);
                    dataSource.notifyItemRangeInserted(start, list.size());
                } else {
                    app.listeners.MultiTypeAdapter dataSource = activity.dataSource;
                    // A fresh non-empty result becomes the adapter's list object itself, so later
                    // load-more appends add to this same list.
                    dataSource.items = list;
                    dataSource.notifyDataSetChanged();
                }
                activity.loading = false;
                return;
            }
            case 3: {
                // Kind 3 is the failure path for the same screen. data is a JSONObject whose "msg"
                // text is shown, with the default failure text used when that key is missing.
                TelriLorActivity activity = (TelriLorActivity) target;
                if (!loadmore) {
                    LoadingDialog.getInstance().dismiss();
                }
                ((loadMoreRecyclerView) activity.binding.recyclerView).finishLoadMore();
                String msg = ((org.json.JSONObject) jsonStr).optString("msg", "查询失败");
                Snackbar.make((CoordinatorLayout) activity.binding.root, msg, Snackbar.LENGTH_SHORT).show();
                activity.loading = false;
                return;
            }
            case 4: {
                // Kinds 4 and 5 do the same work for two website list fragments. Each binding
                // field is cast to the recycler, progress bar, refresh layout or empty container
                // it holds, and no paging state is touched.
                WebsiteTabFragment fragment = (WebsiteTabFragment) ((ResponseHandler) target).target;
                java.util.ArrayList list = (java.util.ArrayList) jsonStr;
                if (loadmore) {
                    fragment.websites.addAll(list);
                } else {
                    fragment.websites.clear();
                    fragment.websites.addAll(list);
                }
                ((loadMoreRecyclerView) fragment.binding.emailInput).finishLoadMore();
                ((ProgressBar) fragment.binding.tagChip).setVisibility(android.view.View.INVISIBLE);
                ((SwipeRefreshLayout) fragment.binding.avatarImage).setRefreshing(false);
                // After the adapter is notified, the empty container is set visible exactly when
                // the merged list is empty, so it also hides again once data arrives.
                fragment.websiteAdapter.notifyDataSetChanged();
                ((ConstraintLayout) fragment.binding.nameInput).setVisibility(fragment.websites.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
                return;
            }
            case 5: {
                // Same steps as kind 4, but reached through mainBinding.
                WebsiteListFragment fragment = (WebsiteListFragment) ((ResponseHandler) target).target;
                java.util.ArrayList list = (java.util.ArrayList) jsonStr;
                if (loadmore) {
                    fragment.websites.addAll(list);
                } else {
                    fragment.websites.clear();
                    fragment.websites.addAll(list);
                }
                ((loadMoreRecyclerView) fragment.mainBinding.emailInput).finishLoadMore();
                ((ProgressBar) fragment.mainBinding.tagChip).setVisibility(android.view.View.INVISIBLE);
                ((SwipeRefreshLayout) fragment.mainBinding.avatarImage).setRefreshing(false);
                fragment.websiteAdapter.notifyDataSetChanged();
                ((ConstraintLayout) fragment.mainBinding.nameInput).setVisibility(fragment.websites.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
                return;
            }
            case 6: {
                // Kind 6 ends all indicators and then swaps the empty container and the recycler
                // depending on whether items is empty after the merge.
                TaskQueueActivity activity = (TaskQueueActivity) ((ResponseHandler) target).target;
                java.util.ArrayList list = (java.util.ArrayList) jsonStr;
                if (loadmore) {
                    activity.items.addAll(list);
                } else {
                    activity.items.clear();
                    activity.items.addAll(list);
                }
                ((loadMoreRecyclerView) activity.binding.loader).finishLoadMore();
                ((SwipeRefreshLayout) activity.binding.listing).setRefreshing(false);
                ((ProgressBar) activity.binding.holder).setVisibility(android.view.View.GONE);
                activity.adapter.notifyDataSetChanged();
                if (activity.items.isEmpty()) {
                    ((ConstraintLayout) ((CallbackHolder) activity.binding.secondary).primary).setVisibility(android.view.View.VISIBLE);
                    ((loadMoreRecyclerView) activity.binding.loader).setVisibility(android.view.View.GONE);
                } else {
                    ((ConstraintLayout) ((CallbackHolder) activity.binding.secondary).primary).setVisibility(android.view.View.GONE);
                    ((loadMoreRecyclerView) activity.binding.loader).setVisibility(android.view.View.VISIBLE);
                }
                // hasMore is only read in this branch, not derived from this result; page advances
                // by one when it is true.
                if (activity.hasMore) {
                    activity.page++;
                }
                return;
            }
            case 7: {
                // Kind 7 also makes the refresh layout visible and toggles the header's empty view
                // from the merged list.
                UserWebsiteActivity activity = (UserWebsiteActivity) ((ResponseHandler) target).target;
                java.util.ArrayList list = (java.util.ArrayList) jsonStr;
                if (loadmore) {
                    activity.items.addAll(list);
                } else {
                    activity.items.clear();
                    activity.items.addAll(list);
                }
                activity.binding.loadMoreList.finishLoadMore();
                activity.binding.progressBar.setVisibility(android.view.View.INVISIBLE);
                activity.binding.refreshLayout.setRefreshing(false);
                activity.binding.refreshLayout.setVisibility(android.view.View.VISIBLE);
                activity.adapter.notifyDataSetChanged();
                ((ConstraintLayout) activity.binding.headerBinding.primary).setVisibility(activity.items.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
                return;
            }
            case 8: {
                // Kind 8 advances page by one for each non-empty result, and an empty result
                // clears hasMore.
                TopicPhotosFragment fragment = (TopicPhotosFragment) ((ResponseHandler) target).target;
                if (!loadmore) {
                    fragment.items.clear();
                }
                java.util.ArrayList list = (java.util.ArrayList) jsonStr;
                if (!list.isEmpty()) {
                    fragment.items.addAll(list);
                    fragment.page++;
                } else {
                    fragment.hasMore = false;
                }
                fragment.binding.recyclerView.finishLoadMore();
                fragment.adapter.notifyDataSetChanged();
                fragment.binding.progressBar.setVisibility(android.view.View.GONE);
                fragment.binding.swipeRefreshLayout.setRefreshing(false);
                // This branch only sets the empty view to VISIBLE and does not set it back to
                // hidden.
                if (fragment.items.isEmpty()) {
                    fragment.binding.emptyView.setVisibility(android.view.View.VISIBLE);
                }
                fragment.loading = false;
                return;
            }
            case 9: {
                // Kind 9 accepts a null list in the same way as an empty one: both clear hasMore.
                WallpaperDetailActivity activity = ((WallpaperDetailCallback) target).activity;
                if (!loadmore) {
                    activity.items.clear();
                }
                java.util.List list = (java.util.List) jsonStr;
                if (list != null && !list.isEmpty()) {
                    activity.items.addAll(list);
                    // page counts items, not pages (it is sent as the skip value): 40 already loaded plus 20 new gives 60.
                    activity.page += list.size();
                } else {
                    activity.hasMore = false;
                }
                activity.adapter.notifyDataSetChanged();
                activity.binding.progressBar.setVisibility(android.view.View.GONE);
                activity.binding.refreshLayout.setRefreshing(false);
                if (activity.items.isEmpty()) {
                    activity.binding.statusText.setVisibility(android.view.View.VISIBLE);
                }
                activity.binding.recyclerView.finishLoadMore();
                activity.loading = false;
                return;
            }
            case 10: {
                // Kind 10 mirrors kind 9 for the wallpaper list fragment, but skips everything,
                // including resetting loading, when the fragment's binding is null.
                WallpaperListFragment2 fragment = ((WallpaperListCallback) target).fragment;
                if (fragment.binding != null) {
                    java.util.ArrayList items = fragment.items;
                    if (!loadmore) {
                        items.clear();
                    }
                    java.util.List list = (java.util.List) jsonStr;
                    if (list != null && !list.isEmpty()) {
                        items.addAll(list);
                        // As in kind 9, page grows by item count: 0 plus a 30-item result gives
                        // 30.
                        fragment.page += list.size();
                    } else {
                        fragment.hasMore = false;
                    }
                    fragment.adapter.notifyDataSetChanged();
                    fragment.binding.progressBar.setVisibility(android.view.View.GONE);
                    fragment.binding.swipeRefreshLayout.setRefreshing(false);
                    if (items.isEmpty()) {
                        fragment.binding.emptyView.setVisibility(android.view.View.VISIBLE);
                    }
                    fragment.binding.recyclerView.finishLoadMore();
                    fragment.loading = false;
                }
                return;
            }
            case 11: {
                // Kind 11 reports a save. loadMore true means the wallpaper was saved, and false
                // means failure, with data read as the message String.
                WallpaperExtractorActivity activity = (WallpaperExtractorActivity) target;
                activity.progressDialog.dismissLoadingDialog();
                if (loadmore) {
                    AppUtils.showFadingToast(activity.context, "壁纸已保存到相册");
                } else {
                    String output = (String) jsonStr;
                    // An empty message gives the bare failure toast; otherwise the message is
                    // appended after the failure prefix.
                    if (output.isEmpty()) {
                        AppUtils.showFadingToast(activity.context, "保存失败");
                    } else {
                        AppUtils.showFadingToast(activity.context, "保存失败: ".concat(output));
                    }
                }
                return;
            }
            case 12: {
                // Kind 12 returns before touching any view when the binding is gone or the
                // activity is destroyed, and loading is then left unchanged.
                RumorFrontActivity activity = (RumorFrontActivity) ((ResponseHandler) target).target;
                if (activity.binding == null || activity.isDestroyed()) {
                    return;
                }
                ((ProgressBar) activity.binding.progressBar).setVisibility(android.view.View.GONE);
                ((SwipeRefreshLayout) activity.binding.swipeRefreshLayout).setRefreshing(false);
                ((loadMoreRecyclerView) activity.binding.recyclerView).finishLoadMore();
                java.util.ArrayList list = (java.util.ArrayList) jsonStr;
                // The empty-result message depends on page == 1 rather than on loadmore. On that
                // path the adapter is given a new empty list.
                if (list.isEmpty() && activity.page == 1) {
                    MultiTypeAdapter dataHolder = activity.dataHolder;
                    dataHolder.items = new java.util.ArrayList<>();
                    dataHolder.notifyDataSetChanged();
                    Snackbar.make((CoordinatorLayout) activity.binding.coordinatorLayout, "未找到相关辟谣信息", Snackbar.LENGTH_SHORT).show();
                } else if (loadmore) {
                    MultiTypeAdapter dataHolder = activity.dataHolder;
                    int start = ((java.util.ArrayList) dataHolder.items).size();
                    ((java.util.ArrayList) dataHolder.items).addAll(list);
                    dataHolder.notifyItemRangeInserted(start, list.size());
                } else {
                    MultiTypeAdapter dataHolder = activity.dataHolder;
                    // As in kind 2, a fresh result becomes the adapter's list object itself.
                    dataHolder.items = list;
                    dataHolder.notifyDataSetChanged();
                }
                activity.loading = false;
                return;
            }
            case 13: {
                // Kind 13 drops the result when the fragment's binding is null, without resetting
                // loading.
                ImageSearchFragment fragment = (ImageSearchFragment) ((ResponseHandler) target).target;
                if (fragment.binding == null) {
                    return;
                }
                java.util.ArrayList list = fragment.items;
                if (!loadmore) {
                    list.clear();
                }
                java.util.ArrayList results = (java.util.ArrayList) jsonStr;
                // A non-empty result advances page by one, and an empty one sets canLoadMore to
                // false.
                if (!results.isEmpty()) {
                    list.addAll(results);
                    fragment.page++;
                } else {
                    fragment.canLoadMore = false;
                }
                fragment.adapter.notifyDataSetChanged();
                fragment.binding.progressBar.setVisibility(android.view.View.GONE);
                fragment.binding.refreshLayout.setRefreshing(false);
                // Like kinds 8 to 10, this only sets the empty text visible and never hides it.
                if (list.isEmpty()) {
                    fragment.binding.emptyText.setVisibility(android.view.View.VISIBLE);
                }
                fragment.binding.recyclerView.finishLoadMore();
                fragment.loading = false;
                return;
            }
            default: {
                // Default branch: data is a raw JSON String for the avatar list, parsed below with
                // the shared Gson instance.
                String body = (String) jsonStr;
                AvatarListActivity activity = ((AvatarListCallback) target).activity;
                if (activity.binding == null || activity.isDestroyed()) {
                    return;
                }
                // loading and all indicators are reset before parsing, so every later outcome,
                // parse errors included, leaves the screen idle.
                activity.loading = false;
                activity.binding.progressBar.setVisibility(android.view.View.GONE);
                activity.binding.recyclerView.finishLoadMore();
                activity.binding.refreshLayout.setRefreshing(false);
                try {
                    com.elderex.toolbox.entity.avatar.AvatarResponse res = GsonHolder.getGson().fromJson(body, com.elderex.toolbox.entity.avatar.AvatarResponse.class);
                    // A null response, a non-zero code or a missing res object counts as failure.
                    // A fresh load also shows the status text while load-more only toasts, and
                    // either way hasMore becomes false.
                    if (res == null || res.getCode() != 0 || res.getRes() == null) {
                        if (!loadmore) {
                            AppUtils.showFadingToast(activity.context, "获取头像失败");
                            activity.binding.statusText.setVisibility(android.view.View.VISIBLE);
                        } else {
                            AppUtils.showFadingToast(activity.context, "加载更多失败");
                        }
                        activity.hasMore = false;
                        return;
                    }
                    java.util.List<com.elderex.toolbox.entity.avatar.Avatar> list = res.getRes().getAvatar();
                    java.util.ArrayList items = activity.avatars;
                    // A null or empty avatar list ends paging and shows the status text only if
                    // nothing was loaded before.
                    if (list != null && !list.isEmpty()) {
                        if (!loadmore) {
                            items.clear();
                            items.addAll(list);
                            activity.avatarAdapter.notifyDataSetChanged();
                        } else {
                            // Appending notifies only the inserted range; for example, 24 existing
                            // plus 24 new avatars gives notifyItemRangeInserted(24, 24).
                            int start = items.size();
                            items.addAll(list);
                            activity.avatarAdapter.notifyItemRangeInserted(start, list.size());
                        }
                        activity.page++;
                        // 24 is treated as a full page: a page of 24 keeps hasMore, while 23 or
                        // fewer clears it, and page advances in both cases.
                        if (list.size() < 24) {
                            activity.hasMore = false;
                        }
                    } else {
                        activity.hasMore = false;
                        if (items.isEmpty()) {
                            activity.binding.statusText.setVisibility(android.view.View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or applying the result, such as malformed JSON,
                    // is printed and then handled like a failed response, ending paging.
                    e.printStackTrace();
                    if (!loadmore) {
                        AppUtils.showFadingToast(activity.context, "解析数据失败");
                        activity.binding.statusText.setVisibility(android.view.View.VISIBLE);
                    } else {
                        AppUtils.showFadingToast(activity.context, "加载更多失败");
                    }
                    activity.hasMore = false;
                }
            }
        }
    }
}
