/*
 * Handles taps on the filter chips of a WebsiteTabFragment, and kind chooses which chip. For the
 * sort, category and sub-type chips it builds a list of OptionItem entries and shows an
 * OptionsScreen. The choice comes back through a FilterChangeListener, which writes the fragment's
 * labels and filters and reloads the list. Any other kind hides the toolbar, shows the progress
 * bar and reloads from the first page.
 */
package app.library;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.Iterator;

import app.selection.OptionItem;
import app.ui3.OptionsScreen;
import app.catalog.CategoryCatalog;
import app.text.EditTextUtil;

public final class ChipClickListener implements View.OnClickListener {
    public final int kind;
    public final WebsiteTabFragment owner;
    public ChipClickListener(WebsiteTabFragment websiteFragment, int kind) {
        this.kind = kind;
        this.owner = websiteFragment;
    }

    @Override
    public final void onClick(View view) {
        WebsiteTabFragment websiteFragment = this.owner;
        switch (kind) {
            case 0:
                // Kind 0 is the sort chip. The three titles added below are the exact strings
                // FilterChangeListener maps to sortMode 0, 1 and 2.
                ArrayList sortOptions = EditTextUtil.createOptions((Chip) websiteFragment.chipBinding.primary, true);
                sortOptions.add(new OptionItem("最多使用"));
                sortOptions.add(new OptionItem("最多收藏"));
                sortOptions.add(new OptionItem("最新投稿"));

                // Kind 3 on the callback lands in FilterChangeListener's default branch, which is
                // the sort handler. The current sortLabel is passed along with the list.
                new OptionsScreen(websiteFragment.activity, sortOptions, websiteFragment.sortLabel, "排序方式", new FilterChangeListener(websiteFragment, 3)).show();
                return;
            case 1:
                Chip chip = (Chip) websiteFragment.chipBinding.tertiary;
                // The second argument is the chip's inverted checked state, whereas the sort chip
                // always passes true.
                ArrayList categoryOptions = EditTextUtil.createOptions(chip, !chip.isChecked());
                // The first entry, 全部, is the one FilterChangeListener turns into an empty
                // websiteType, meaning no category filter.
                categoryOptions.add(new OptionItem("全部"));
                // Iterates a copy of the catalog's top-level names rather than the shared list
                // itself.
                Iterator it = new ArrayList(CategoryCatalog.topLevelNames).iterator();
                while (it.hasNext()) {
                    categoryOptions.add(new OptionItem((String) it.next()));
                }
                new OptionsScreen(websiteFragment.activity, categoryOptions, websiteFragment.categoryLabel, "网站类别", new FilterChangeListener(websiteFragment, 1)).show();
                return;
            case 2:
                // Sub-types are looked up by websiteType, so while no category is chosen a tap on
                // this chip just returns.
                if (!websiteFragment.websiteType.isEmpty()) {
                    Chip chip2 = (Chip) websiteFragment.chipBinding.secondary;
                    ArrayList subTypeOptions = EditTextUtil.createOptions(chip2, !chip2.isChecked());
                    subTypeOptions.add(new OptionItem("全部"));
                    Iterator it2 = CategoryCatalog.getCategories(websiteFragment.websiteType).iterator();
                    while (it2.hasNext()) {
                        subTypeOptions.add(new OptionItem((String) it2.next()));
                    }
                    new OptionsScreen(websiteFragment.activity, subTypeOptions, websiteFragment.subTypeLabel, "子类别", new FilterChangeListener(websiteFragment, 2)).show();
                    return;
                }
                return;
            // Any kind other than 0 to 2 restarts loading. The page reset is followed by
            // loadWebsites(false), which starts again at page 1 and shows the full-screen progress
            // bar instead of the swipe spinner.
            default:
                ((ConstraintLayout) websiteFragment.binding.toolbar).setVisibility(View.GONE);
                ((ProgressBar) websiteFragment.binding.tagChip).setVisibility(View.VISIBLE);
                websiteFragment.page = 0;
                websiteFragment.loadWebsites(false);
                return;
        }
    }
}
