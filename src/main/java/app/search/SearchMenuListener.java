/*
 * Handles the search screen's toolbar menu and its sort dropdown, writing straight into the
 * activity's fields and calling its performSearch and loadHistory. The search item searches the
 * typed text or, when the box is empty, the hint. The clear item empties the box and restores
 * history only if no search has run yet. Picking a sort option records the label and order,
 * updates the chip, and reruns the search only when one has already been made.
 */
package app.search;

import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.google.android.material.chip.Chip;
import com.elderex.toolbox.R;
import com.elderex.toolbox.search.searchActivity;

import app.selection.OptionItem;
import app.selection.OptionSelectListener;
import app.typeloader.OptionsMenuListener;

/**
 * 搜索页右上角菜单与排序下拉选项的公共监听器。
 */
public final class SearchMenuListener implements OptionsMenuListener, OptionSelectListener {

    public final com.elderex.toolbox.search.searchActivity activity;

    public SearchMenuListener(com.elderex.toolbox.search.searchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(@NonNull MenuItem item) {

        com.elderex.toolbox.search.searchActivity a = activity;
        boolean handled = false;
        /** 搜索图标就是搜索 */
        if (item.getItemId() == R.id.action_search) {
            if (!((EditText) a.binding.primary).getText().toString().isEmpty()) {
                a.performSearch();
            } else { //如果文本框是空的，用 hint 搜索
                // The default prompt is not a real keyword, so when the hint still equals it the
                // tap starts no search and is only reported as handled.
                if (!((EditText) a.binding.primary).getHint().toString().equals("请输入关键词")) {
                    ((EditText) a.binding.primary).setText(((EditText) a.binding.primary).getHint());
                    a.performSearch();
                }

            }
            // Returning true tells the menu the click was consumed, even when no search ran.
            handled = true;
        } else if (item.getItemId() == R.id.action_clear) {
            ((EditText) a.binding.primary).setText("");
            // 重新加载历史记录（如果不是搜索状态）
            if (!a.searched) {
                ((androidx.recyclerview.widget.RecyclerView) a.binding.listing).setVisibility(View.VISIBLE);
                // History comes back only before any search, so clearing the box after a search
                // leaves the results list in place.
                a.loadHistory();
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public void onSelect(@NonNull OptionItem item) {
        final int FILTER_MOST_LIKES = 0;   // 最多点赞
        final int FILTER_BEST_MATCH = 1;   // 内容最符合
        final int FILTER_NEWEST = 2;       // 最新创建
        final int FILTER_OLDEST = 3;       // 最早创建
        com.elderex.toolbox.search.searchActivity a = activity;
        // sortLabel takes any title, but sortOrder changes only for the four known titles; an
        // unrecognised title keeps the previous order.
        a.sortLabel = item.title;
        switch (item.title) {
            case "最多点赞":
                a.sortOrder = FILTER_MOST_LIKES;
                break;
            case "内容最符合":
                a.sortOrder = FILTER_BEST_MATCH;
                break;
            case "最新创建":
                a.sortOrder = FILTER_NEWEST;
                break;
            case "最早创建":
                a.sortOrder = FILTER_OLDEST;
                break;
        }
        ((Chip) a.chipBinding.primary).setText(item.title);

        // Before the first search there are no results to reorder, so the choice is only stored
        // for the next performSearch.
        if (a.searched)
            a.performSearch();
    }
}
