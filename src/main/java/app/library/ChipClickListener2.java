/*
 * Handles clicks on the filter chip row of WebsiteListFragment, with the action chosen by mode: 0
 * opens the sort picker, 1 the top-level category picker, 2 the sub category picker, and any other
 * mode reloads the list. Each picker is an OptionsScreen that gets the fragment's current label
 * field. Its selection goes to a ListingCallback whose mode (1, 2 or 3) tells it which fragment
 * fields and chip to update before it reloads.
 */
package app.library;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.Iterator;

import app.catalog.CategoryCatalog;
import app.selection.OptionItem;
import app.ui3.OptionsScreen;
import app.text.EditTextUtil;

/**
 * Click listener for the filter chips and the reload action
 */
public final class ChipClickListener2 implements View.OnClickListener {
    
    public final int mode;
    public final WebsiteListFragment fragment;

    public ChipClickListener2(WebsiteListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // 排序方式选择
                ArrayList<OptionItem> optionItems = EditTextUtil.createOptionList((Chip) fragment.chipBinding.primary, true);
                optionItems.add(new OptionItem("最多使用"));
                optionItems.add(new OptionItem("最多收藏"));
                optionItems.add(new OptionItem("最新投稿"));
                // The current sortMode label is passed in with the options, and ListingCallback
                // mode 1 maps the picked title to sortIndex.
                OptionsScreen optionsScreen = new OptionsScreen(fragment.activity, optionItems, 
                        fragment.sortMode, "排序方式", new ListingCallback(fragment, 1));
                optionsScreen.show();
                break;
            }
            case 1: {
                // 网站类别选择
                Chip chip = (Chip) fragment.chipBinding.tertiary;
                boolean isAttachedToWindow = !chip.isChecked();
                ArrayList<OptionItem> optionItems = EditTextUtil.createOptionList(chip, isAttachedToWindow);
                optionItems.add(new OptionItem("全部"));
                // Iterates a copy of the catalog's top-level names, so the picker lists "全部" first
                // and then each name in catalog order.
                Iterator<String> iterator = new ArrayList<>(CategoryCatalog.topLevelNames).iterator();
                while (iterator.hasNext()) {
                    optionItems.add(new OptionItem(iterator.next()));
                }
                OptionsScreen optionsScreen = new OptionsScreen(fragment.activity, optionItems, 
                        fragment.websiteCategory, "网站类别", new ListingCallback(fragment, 2));
                optionsScreen.show();
                break;
            }
            case 2: {
                // 子类别选择
                if (!fragment.selectedWebsiteType.isEmpty()) {
                    Chip chip = (Chip) fragment.chipBinding.secondary;
                    boolean isAttachedToWindow = !chip.isChecked();
                    ArrayList<OptionItem> optionItems = EditTextUtil.createOptionList(chip, isAttachedToWindow);
                    optionItems.add(new OptionItem("全部"));
                    // The sub categories come from the catalog entry of the selected category, and
                    // the cast requires getCategories to return an ArrayList, otherwise a
                    // ClassCastException is thrown.
                    Iterator<String> iterator = ((ArrayList<String>) CategoryCatalog.getCategories(fragment.selectedWebsiteType)).iterator();
                    while (iterator.hasNext()) {
                        optionItems.add(new OptionItem(iterator.next()));
                    }
                    OptionsScreen optionsScreen = new OptionsScreen(fragment.activity, optionItems, 
                            fragment.subCategoryLabel, "子类别", new ListingCallback(fragment, 3));
                    optionsScreen.show();
                }
                break;
            }
            // The progress bar is made visible before loading because loadWebsites starts the
            // swipe-refresh spinner only when the progress bar is not visible, so only one
            // indicator runs.
            default: {
                // 重新加载列表
                ((ConstraintLayout) fragment.mainBinding.toolbar).setVisibility(View.GONE);
                ((ProgressBar) fragment.mainBinding.tagChip).setVisibility(View.VISIBLE);
                fragment.page = 0;
                fragment.loadWebsites(false);
                break;
            }
        }
    }
}
