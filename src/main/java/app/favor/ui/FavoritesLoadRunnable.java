/*
 * Runs one of three favorite-list tasks on a FavorListFragment, picked by the type code given at
 * construction. Type 0 hands off to the fragment's refreshData. Type 1 rebuilds the bookmark list
 * from the local LitePal tables, repairing groups and orphaned favorites, then posts a type 2
 * instance to the fragment's handler. Type 2, and any other code, updates the progress bar,
 * refresh spinner, adapter and empty state from the fragment's items list.
 */
package app.favor.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.text.UrlBuilder;
import app.config.ApiUrls;
import com.elderex.toolbox.database.MyFavor;
import com.elderex.toolbox.database.websiteGroup;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;
import http.HttpClient;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public final class FavoritesLoadRunnable implements Runnable {
    public final int type;
    public final FavorListFragment fragment;
    
    public FavoritesLoadRunnable(FavorListFragment fragment, int i) {
        type = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0 -> {
                FavorListFragment fragment = this.fragment;
                fragment.refreshData();
            }
            case 1 -> {
                FavorListFragment fragment = this.fragment;
                // 清空现有数据
                fragment.items.clear();
                // Groups come back ordered by their sort column, which fixes the order of sections
                // in the built list.
                List<websiteGroup> websiteGroups = LitePal.order("sort").find(websiteGroup.class);

                // 检查是否存在默认分组
                boolean hasDefaultGroup = false;
                // The default group is recognised only by the ID string "-1"; its name plays no
                // part in the check.
                for (websiteGroup group : websiteGroups) {
                    if (group.getGroupID().equals("-1")) {
                        hasDefaultGroup = true;
                        break;
                    }
                }
                // With no default group stored, one is created, saved and put at the front of the
                // group list. This runs before favors are checked because orphaned favors are
                // moved into it.
                if (!hasDefaultGroup) {
                    websiteGroup defaultGroup = new websiteGroup("默认分组", "-1");
                    defaultGroup.save();
                    // 将默认分组添加到列表的第一位
                    websiteGroups.add(0, defaultGroup);
                    // A GET request is also sent to the collect-group endpoint with the default
                    // group's name and groupID=-1 appended, and FavorSyncManager code 11 receives
                    // the reply.
                    HttpClient.getInstance().get(UrlBuilder.appendUrl(new StringBuilder(), ApiUrls.createCollectGroupToolUrl, "默认分组&groupID=-1"), new FavorSyncManager(11));
                }
                // Only website-type favors are loaded, in ascending sort order, and that order is
                // kept inside each section below.
                List<MyFavor> allFavors = LitePal.where("type = ?", "website").order("sort asc").find(MyFavor.class);
                // 检查所有收藏是否都有有效的分组ID
                for (MyFavor fav : allFavors) {
                    boolean isValidGroup = false;
                    for (websiteGroup group : websiteGroups) {
                        if (group.getGroupID().equals(fav.getGroupID())) {
                            isValidGroup = true;
                            break;
                        }
                    }
                    // A favor whose group ID matches no loaded group, for example "7" when only
                    // "-1" and "3" exist, is logged, moved to "-1" and saved. The same object in
                    // allFavors is changed, so the section pass below already sees "-1".
                    if (!isValidGroup) {
                        System.out.println("发现无效分组的网站：");
                        System.out.println("网站名称：" + fav.getName());
                        System.out.println("网站ID：" + fav.getWebsiteID());
                        System.out.println("当前分组ID：" + fav.getGroupID());
                        System.out.println("-------------------");

                        // 将无效分组的收藏修改到默认分组
                        fav.setGroupID("-1");
                        fav.save();
                    }
                }
                // 构建分组和项目的层级结构
                for (websiteGroup group : websiteGroups) {
                    // The list is flat: each group header is followed directly by its favors, in
                    // allFavors order.
                    ArrayList<MyFavor> groupItems = new ArrayList<>();
                    boolean hasItems = false;
                    // 收集属于此分组的项目
                    for (MyFavor fav : allFavors) {
                        if (fav.getGroupID() != null && fav.getGroupID().equals(group.getGroupID())) {
                            groupItems.add(fav);
                            hasItems = true;
                        }
                    }
                    if (group.getGroupID().equals("-1")) {
                        boolean hasValidGroup = false;
                        for (MyFavor fav : allFavors) {
                            for (websiteGroup g : websiteGroups) {
                                if (g.getGroupID().equals(fav.getGroupID())) {
                                    hasValidGroup = true;
                                    break;
                                }
                            }
                            if (!hasValidGroup) {
                                groupItems.add(fav);
                                hasItems = true;
                            }
                        }
                    }
                    // 只有当分组有项目时才添加到显示列表
                    if (hasItems) {
                        // Groups with no favors are left out. With group "-1" holding 2 favors and
                        // group "3" holding none, the list ends with 3 entries: the "-1" group and
                        // its two favors.
                        fragment.items.add(group);
                        fragment.items.addAll(groupItems);
                    }
                }
                // 更新UI
                fragment.handler.post(new FavoritesLoadRunnable(fragment, 2));
            }
            default -> {
                loadMoreRecyclerView refreshLayout;
                int i;
                FavorListFragment fragment = this.fragment;
                // Skipped entirely while binding is null, so a post that arrives after the views
                // are released does no work.
                if (fragment.binding != null) {
                    ((ProgressBar) fragment.binding.list).setVisibility(View.GONE);
                    ((SwipeRefreshLayout) fragment.binding.view).setRefreshing(false);
                    fragment.adapter.notifyDataSetChanged();
                    // A list of zero or one entries counts as empty: the state view is shown and
                    // the list hidden. Two or more entries show the list.
                    if (fragment.items.size() == 1 || fragment.items.isEmpty()) {
                        ((ConstraintLayout) fragment.binding.state).setVisibility(View.VISIBLE);
                        refreshLayout = (loadMoreRecyclerView) fragment.binding.holder;
                        i = View.INVISIBLE;
                    } else {
                        ((ConstraintLayout) fragment.binding.state).setVisibility(View.INVISIBLE);
                        refreshLayout = (loadMoreRecyclerView) fragment.binding.holder;
                        i = View.VISIBLE;
                    }
                    refreshLayout.setVisibility(i);
                }
            }
        }
    }
}
