/*
 * Routes the list's pull-to-refresh and option selection into DayListFragment.loadDays. Selection
 * first stores the chosen title as sortType and shows it on the chip.
 */
package app.days;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.selection.OptionItem;
import app.selection.OptionSelectListener;

// DayAdapter 与下拉刷新使用的回调
public final class RefreshCallback implements SwipeRefreshLayout.OnRefreshListener, OptionSelectListener {
    public final DayListFragment fragment;

    public RefreshCallback(final DayListFragment fragment) {
        this.fragment = fragment;
    }

    // 实现 SwipeRefreshLayout.OnRefreshListener 的方法
    @Override
    public void onRefresh() {
        final DayListFragment this_ = this.fragment;
        // loadDays runs synchronously, so the spinner can be stopped right after it returns.
        this_.loadDays();
        ((SwipeRefreshLayout) this_.binding.quaternary).setRefreshing(false);
    }

    // 实现 OptionSelectListener 的方法
    @Override
    public void onSelect(final OptionItem item) {
        final DayListFragment this_ = this.fragment;
        final String category = item.title;
        // The title must be one of the names loadDays recognizes, such as "生日", to filter by that
        // type.
        this_.sortType = category;
        this_.tabBinding.filterChip.setText(category);
        this_.loadDays();
    }
}
