/*
 * Applies the user's choices to WebsiteListFragment and reloads the first page of websites. As a
 * swipe-refresh listener it just restarts loading. As an option-select listener its mode picks the
 * target: 1 stores the sort label and index, 2 the top-level category together with the visibility
 * and reset of the sub category chip, and any other mode the sub category. Each selection updates
 * the matching chip text and check state, starts the refresh spinner and calls
 * loadWebsites(false).
 */
package app.library;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;

import refresh.ListChangeListener;
import app.selection.OptionItem;
import app.selection.OptionSelectListener;

/**
 * Refresh and option-selection callback of the website list; the mode selects which option is handled.
 */
public final class ListingCallback implements ListChangeListener, OptionSelectListener {
    
    public final int mode;
    public final WebsiteListFragment fragment;

    public ListingCallback(WebsiteListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
    
    // ListChangeListener methods
    @Override
    public void onRefresh() {
        // Refresh ignores mode, so the instance registered as refresh listener reloads page one
        // with the current filters.
        fragment.page = 0;
        fragment.loadWebsites(false);
    }
    
    // OptionSelectListener methods
    @Override
    public void onSelect(OptionItem item) {
        switch (mode) {
            case 1: {
                // OptionSelectListener for sort mode
                fragment.sortMode = item.title;
                // Maps the three offered titles to sortIndex: "最多使用" gives 0, "最多收藏" 1 and any
                // other title 2. ContentAdapter also uses this index to choose each row's detail
                // text.
                if (fragment.sortMode.equals("最多使用")) {
                    fragment.sortIndex = 0;
                } else if (fragment.sortMode.equals("最多收藏")) {
                    fragment.sortIndex = 1;
                } else {
                    fragment.sortIndex = 2;
                }
                ((Chip) fragment.chipBinding.primary).setText(item.title);
                ((SwipeRefreshLayout) fragment.mainBinding.avatarImage).setRefreshing(true);
                fragment.loadWebsites(false);
                break;
            }
            case 2: {
                // OptionSelectListener for website category
                if (!item.title.equals(fragment.websiteCategory)) {
                    // Fields change only when a different category is picked. "全部" maps to an
                    // empty selectedWebsiteType, which hides the sub category chip, while any
                    // other title shows that chip reset to "全部" and unchecked.
                    fragment.websiteCategory = item.title;
                    fragment.selectedWebsiteType = fragment.websiteCategory.equals("全部") ? "" : item.title;
                    ((Chip) fragment.chipBinding.tertiary).setChecked(!fragment.selectedWebsiteType.isEmpty());
                    ((Chip) fragment.chipBinding.tertiary).setText(item.title);
                    if (fragment.selectedWebsiteType.isEmpty()) {
                        ((Chip) fragment.chipBinding.secondary).setVisibility(View.GONE);
                        fragment.selectedSubType = "";
                    } else {
                        ((Chip) fragment.chipBinding.secondary).setVisibility(View.VISIBLE);
                        fragment.subCategoryLabel = "全部";
                        fragment.selectedSubType = "";
                        ((Chip) fragment.chipBinding.secondary).setText("全部");
                        ((Chip) fragment.chipBinding.secondary).setChecked(false);
                    }
                }
                ((SwipeRefreshLayout) fragment.mainBinding.avatarImage).setRefreshing(true);
                // The reload runs even when the same category was picked again.
                fragment.loadWebsites(false);
                break;
            }
            default: {
                // OptionSelectListener for sub category
                fragment.subCategoryLabel = item.title;
                // As with the category, "全部" stands for no filter: selectedSubType becomes empty
                // and the chip is unchecked, while picking a named sub category checks the chip
                // and uses that title as the filter.
                fragment.selectedSubType = fragment.subCategoryLabel.equals("全部") ? "" : fragment.subCategoryLabel;
                ((Chip) fragment.chipBinding.secondary).setChecked(!fragment.selectedSubType.isEmpty());
                ((Chip) fragment.chipBinding.secondary).setText(item.title);
                ((SwipeRefreshLayout) fragment.mainBinding.avatarImage).setRefreshing(true);
                fragment.loadWebsites(false);
                break;
            }
        }
    }
}
