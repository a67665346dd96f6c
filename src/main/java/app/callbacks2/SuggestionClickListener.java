/*
 * Handles clicks on the suggestion screen, with the action number fixed at construction choosing
 * the effect: 0 closes the activity, 1 retries a failed load, 2 opens a category sheet, 3 the sort
 * menu, 4 the type menu and any other value the status menu. Each menu hands its choice to a
 * SuggestionCallback whose own action number routes it: 3 for the category sheet, 5 for sort, 2
 * for type and 4 for status. The chips in chipBinding both seed the menus' current selection and
 * later display the result.
 */
package app.callbacks2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;
import com.elderex.toolbox.setting.suggestion.SuggestionActivity;

import java.util.ArrayList;

import app.browse.MultiActionHandler;
import app.ui3.OptionSheet;
import app.ui3.OptionsScreen;
import app.selection.OptionItem;
import app.text.EditTextUtil;

public final class SuggestionClickListener implements View.OnClickListener {

    public final int action;
    public final SuggestionActivity activity;

    public SuggestionClickListener(SuggestionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SuggestionActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                // Hide the error view and show the progress bar before reloading
                ((ConstraintLayout) ((MultiActionHandler) activity.binding.nameInput).target).setVisibility(View.GONE);
                ((ProgressBar) activity.binding.toolbar).setVisibility(View.VISIBLE);
                // Unlike the filter paths in SuggestionCallback, currentPage and hasMore are left
                // unchanged, so the retry repeats the load with the current paging state.
                activity.loadSuggestions(false);
                return;
            case 2:
                activity.getClass();
                // SuggestionCallback.onOptionSelected maps index 0 to "bug" and any other index to
                // "suggestion", so "BUG反馈" has to stay first in this list.
                ArrayList categories = new ArrayList();
                categories.add("BUG反馈");
                categories.add("功能建议");
                new OptionSheet(activity, categories, new SuggestionCallback(activity, 3)).show();
                return;
            case 3:
                SuggestionCallback callback = new SuggestionCallback(activity, 5);
                // The sort list always passes true here, while the type and status lists pass
                // whether their chip is unchecked.
                ArrayList options = EditTextUtil.newOptionList((Chip) activity.chipBinding.secondary, true);
                options.add(new OptionItem("最多点赞"));
                options.add(new OptionItem("最新发布"));
                options.add(new OptionItem("最早发布"));
                // The chip's current text is passed as the selected entry, so the menu marks the
                // active sort order.
                new OptionsScreen(activity, options, ((Chip) activity.chipBinding.secondary).getText().toString(), "排序方式", callback).show();
                return;
            case 4:
                SuggestionCallback callback2 = new SuggestionCallback(activity, 2);
                Chip typeChip = (Chip) activity.chipBinding.quaternary;
                ArrayList typeOptions = EditTextUtil.newOptionList(typeChip, !typeChip.isChecked());
                // These titles must equal the strings compared in SuggestionCallback.onSelect case
                // 2, otherwise a pick falls into its else branch.
                typeOptions.add(new OptionItem("全部类型"));
                typeOptions.add(new OptionItem("BUG反馈"));
                typeOptions.add(new OptionItem("功能建议"));
                // With an empty typeFilter the chip reads "类型", which matches no option, so "全部类型"
                // is passed as the selected entry instead.
                new OptionsScreen(activity, typeOptions, activity.typeFilter.isEmpty() ? "全部类型" : ((Chip) activity.chipBinding.quaternary).getText().toString(), "反馈类型", callback2).show();
                return;
            default:
                SuggestionCallback callback3 = new SuggestionCallback(activity, 4);
                Chip statusChip = (Chip) activity.chipBinding.tertiary;
                ArrayList statusOptions = EditTextUtil.newOptionList(statusChip, !statusChip.isChecked());
                statusOptions.add(new OptionItem("全部状态"));
                statusOptions.add(new OptionItem("已处理"));
                statusOptions.add(new OptionItem("已拒绝"));
                // Same fallback for status: an empty statusFilter selects "全部状态", because the chip
                // then reads "状态".
                new OptionsScreen(activity, statusOptions, !activity.statusFilter.isEmpty() ? ((Chip) activity.chipBinding.tertiary).getText().toString() : "全部状态", "完成状态", callback3).show();
                return;
        }
    }
}
