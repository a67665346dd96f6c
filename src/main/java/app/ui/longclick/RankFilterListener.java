/*
 * Reacts to pull-to-refresh and to a category choice on the ranking screen by writing new state
 * into the shared ListStateHolder and then reloading from it. A refresh keeps the category and
 * resets page to 0. A choice changes the title, chip text, rankingType and suffix, then turns on
 * the refresh spinner and loads.
 */
package app.ui.longclick;

import refresh.ListChangeListener;

import app.selection.OptionItem;
import app.selection.OptionSelectListener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;

public final class RankFilterListener implements ListChangeListener, OptionSelectListener {
    public final ListStateHolder fragment;

    public RankFilterListener(ListStateHolder listStateHolder) {
        this.fragment = listStateHolder;
    }

    @Override
    public void onRefresh() {
        ListStateHolder listStateHolder = this.fragment;
        // Page goes back to 0 before loadPage, so a refresh starts from the first page.
        listStateHolder.page = 0;
        listStateHolder.loadPage(false);
    }

    @Override
    public void onSelect(OptionItem optionItem) {
        this.fragment.selectedTitle = optionItem.title;
        this.fragment.headerBinding.categoryChip.setText(this.fragment.selectedTitle);
        // Only the exact title 最多收藏 gives rankingType 0 with 颗星星. Every other title, including
        // unknown ones, gives rankingType 1 with 个网站.
        if (!optionItem.title.equals("最多收藏")) {
            this.fragment.rankingType = 1;
            this.fragment.suffix = "个网站";
        } else {
            this.fragment.rankingType = 0;
            this.fragment.suffix = "颗星星";
        }
        this.fragment.binding.swipeRefreshLayout.setRefreshing(true);
        this.fragment.loadPage(false);
    }
}
