/*
 * Acts for FunctionFavoritesFragment as both its pull-to-refresh handler and its display-mode
 * option handler. A refresh reloads the favorites and stops the spinner. A choice sets
 * displayMode, stores it in MMKV under the key that onViewCreated reads back, relabels the sort
 * chip and rebuilds the layout manager.
 */
package app.favor.ui;

import refresh.ListChangeListener;
import app.selection.OptionItem;
import app.selection.OptionSelectListener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.mmkv.MMKV;

/**
 * 下拉刷新与显示模式选择的监听器
 */
public final class FavoritesRefreshListener implements ListChangeListener, OptionSelectListener {
    public final FunctionFavoritesFragment fragment;
    
    public FavoritesRefreshListener(FunctionFavoritesFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRefresh() {
        // loadFavorites queries the database on the calling thread, so the spinner stops only
        // after the list is already updated.
        fragment.loadFavorites();
        ((SwipeRefreshLayout) fragment.binding.tertiary).setRefreshing(false);
    }
    
    @Override
    public void onSelect(OptionItem option) {
        // 根据选项标题设置显示模式
        String title = option.title;
        // A title matching none of the three leaves displayMode unchanged, yet that value is still
        // saved and the title still shown on the chip.
        if (title.equals("列表")) {
            fragment.displayMode = 0; // 列表模式
        } else if (title.equals("流式")) {
            fragment.displayMode = 1; // 流式模式
        } else if (title.equals("宫格")) {
            fragment.displayMode = 2; // 宫格模式
        }
        
        // 保存设置
        MMKV.defaultMMKV().putInt("my_favor_display_mode", fragment.displayMode);
        
        // 更新UI
        fragment.sortButton.filterChip.setChecked(true);
        if (fragment.sortButton != null) {
            fragment.sortButton.filterChip.setText(title);
        }
        
        // 更新RecyclerView布局
        fragment.applyLayoutManager();
    }
}
