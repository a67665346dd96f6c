/*
 * Applies a filter or sort choice to its WebsiteTabFragment and reloads the list. Each branch
 * writes the fragment's label and value fields and updates the matching chip's text and checked
 * state. It then starts the swipe spinner and calls loadWebsites(false), which restarts from page
 * 1. On a changed category, the category branch also resets the dependent sub-type state, so
 * subType is empty after any category change.
 */
package app.library;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;

import refresh.ListChangeListener;
import app.selection.OptionItem;
import app.selection.OptionSelectListener;
import android.view.View;

/**
 * Serves as the swipe-refresh listener through onRefresh, and as the option-sheet callback for the
 * sort (0 or 3), category (1) and sub-type (2) chips.
 */
public final class FilterChangeListener implements ListChangeListener, OptionSelectListener {
    /**
     * Selects the branch in onSelect; onRefresh ignores it.
     */
    public final int kind;
    public final WebsiteTabFragment owner;

    public FilterChangeListener(WebsiteTabFragment websiteFragment, int kind) {
        this.kind = kind;
        this.owner = websiteFragment;
    }

    @Override
    public void onRefresh() {
        WebsiteTabFragment websiteFragment = this.owner;
        // loadWebsites(false) itself sets page to 1 before building the request URL.
        websiteFragment.page = 0;
        websiteFragment.loadWebsites(false);
    }

    @Override
    public void onSelect(OptionItem optionItem) {
        WebsiteTabFragment websiteFragment;
        switch (kind) {
            default:
                websiteFragment = this.owner;
                websiteFragment.sortLabel = optionItem.title;
                // Maps the title to sortMode: 最多使用 gives 0, 最多收藏 gives 1, and any other title,
                // including 最新投稿, gives 2. LibraryAdapter uses the same numbers to choose the
                // third line of each row.
                websiteFragment.sortMode = optionItem.title.equals("最多使用") ? 0 : optionItem.title.equals("最多收藏") ? 1 : 2;
                ((Chip) websiteFragment.chipBinding.primary).setText(optionItem.title);
                ((SwipeRefreshLayout) websiteFragment.binding.avatarImage).setRefreshing(true);
                websiteFragment.loadWebsites(false);
                return;
            case 1:
                websiteFragment = this.owner;
                // Only a different category touches state; picking the current one again skips
                // straight to the reload.
                if (!optionItem.title.equals(websiteFragment.categoryLabel)) {
                    String websiteType = optionItem.title;
                    websiteFragment.categoryLabel = websiteType;
                    // 全部 stands for no filter and is stored as an empty websiteType, while
                    // categoryLabel and the chip text keep 全部.
                    if (websiteType.equals("全部")) {
                        websiteType = "";
                    } else {
                        websiteType = optionItem.title;
                    }
                    websiteFragment.websiteType = websiteType;
                    ((Chip) websiteFragment.chipBinding.tertiary).setChecked(!websiteType.isEmpty());
                    ((Chip) websiteFragment.chipBinding.tertiary).setText(optionItem.title);
                    // A real category reveals the sub-type chip and resets it to 全部, unchecked.
                    // Going back to 全部 hides the chip and clears subType, so no stale sub-type is
                    // kept.
                    if (!websiteFragment.websiteType.isEmpty()) {
                        ((Chip) websiteFragment.chipBinding.secondary).setVisibility(View.VISIBLE);
                        websiteFragment.subTypeLabel = "全部";
                        websiteFragment.subType = "";
                        ((Chip) websiteFragment.chipBinding.secondary).setText("全部");
                        ((Chip) websiteFragment.chipBinding.secondary).setChecked(false);
                    } else {
                        ((Chip) websiteFragment.chipBinding.secondary).setVisibility(View.GONE);
                        websiteFragment.subType = "";
                    }
                }
                ((SwipeRefreshLayout) websiteFragment.binding.avatarImage).setRefreshing(true);
                websiteFragment.loadWebsites(false);
                return;
            case 2:
                websiteFragment = this.owner;
                websiteFragment.subTypeLabel = optionItem.title;
                String subType = optionItem.title;
                // Same convention as the category: 全部 becomes an empty subType and leaves the chip
                // unchecked.
                if (subType.equals("全部")) {
                    subType = "";
                }
                websiteFragment.subType = subType;
                ((Chip) websiteFragment.chipBinding.secondary).setChecked(!subType.isEmpty());
                ((Chip) websiteFragment.chipBinding.secondary).setText(optionItem.title);
                ((SwipeRefreshLayout) websiteFragment.binding.avatarImage).setRefreshing(true);
                websiteFragment.loadWebsites(false);
        }
    }
}
