/*
 * Lets one object serve a RankFragment's swipe refresh and its sort dialog. A swipe reloads with
 * the current sort. Picking an option stores the label, turns it into sortMode, updates the chip,
 * starts the swipe spinner and reloads.
 */
package app.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.selection.OptionItem;
import app.selection.OptionSelectListener;
import refresh.ListChangeListener;

import com.google.android.material.chip.Chip;

public final class SortChangeListener implements  ListChangeListener, OptionSelectListener{
    public final  RankFragment fragment;

    public SortChangeListener( RankFragment rankFragment) {
        this.fragment = rankFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.loadData();
    }

    @Override
    public final void onSelect(OptionItem optionItem) {
        RankFragment rankFragment = this.fragment;
        rankFragment.sortOrder = optionItem.title;
        // The label decides the mode: "最多使用" gives 1, and any other title, such as "最多收藏", gives
        // 0.
        if (rankFragment.sortOrder.equals("最多使用")) {
            rankFragment.sortMode = 1;
        } else {
            rankFragment.sortMode = 0;
        }
        ((Chip) rankFragment.chipBinding.primary).setText(optionItem.title);
        ((SwipeRefreshLayout) rankFragment.binding.refreshLayout).setRefreshing(true);
        // Refreshing is set to true just before this call, so loadData leaves the progress bar as
        // it is and only the swipe spinner shows.
        rankFragment.loadData();
    }
}
