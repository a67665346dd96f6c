/*
 * Routes list selections and pull-to-refresh from the suggestion screen back into
 * SuggestionActivity. The action number fixed at construction picks the branch in onSelect: 2
 * updates the type filter and its chip, 4 the status filter and its chip, and any other value the
 * sort order on the secondary chip. Every filter or sort change, like a refresh gesture, sets
 * currentPage to 1 and hasMore to true before calling loadSuggestions(false), so the list reloads
 * from the first page. onOptionSelected instead opens an OptionsScreen that carries the chosen
 * type.
 */
package app.callbacks2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.elderex.toolbox.setting.suggestion.SuggestionActivity;

import app.ui3.OptionListener;
import app.ui3.OptionsScreen;
import refresh.ListChangeListener;
import app.selection.OptionItem;
import app.selection.OptionSelectListener;

public final class SuggestionCallback implements ListChangeListener, OptionSelectListener, OptionListener {

    /**
     * Selects the onSelect branch; SuggestionClickListener builds instances with 2, 3, 4 and 5,
     * and onOptionSelected with 0, so any value other than 2 or 4 takes the sort branch.
     */
    public final int action;
    public final SuggestionActivity activity;

    public SuggestionCallback(SuggestionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int index, String text) {
        SuggestionActivity activity = this.activity;
        // The result is discarded; the call only throws NullPointerException when activity is
        // null, before any screen is built.
        activity.getClass();
        // Index 0 maps to "bug" and every other index to "suggestion"; for example, picking the
        // second entry (index 1) gives "suggestion".
        String type = index == 0 ? "bug" : "suggestion";
        // This nested callback uses action 0, so if its onSelect runs it takes the default sort
        // branch.
        SuggestionCallback callback = new SuggestionCallback(activity, 0);
        OptionsScreen screen = new OptionsScreen(activity);
        screen.host = activity;
        screen.mainBinding = callback;
        screen.extra = type;
        // show() comes last, after host, mainBinding and extra are set on the screen.
        screen.show();
    }

    @Override
    public void onRefresh() {
        SuggestionActivity activity = this.activity;
        // Resetting the page and hasMore before loading makes the request start again from page
        // one instead of continuing the current paging.
        activity.currentPage = 1;
        activity.hasMore = true;
        activity.loadSuggestions(false);
    }

    @Override
    public void onSelect(OptionItem item) {
        SuggestionActivity activity = this.activity;
        switch (action) {
            case 2:
                activity.getClass();
                // Titles are compared as exact strings, so they must match the entries built in
                // SuggestionClickListener; any title other than the first two sets "suggestion".
                if (item.title.equals("全部类型")) {
                    // An empty typeFilter means no type filter, so the chip is unchecked and its
                    // label reset to read as inactive.
                    activity.typeFilter = "";
                    ((Chip) activity.chipBinding.quaternary).setChecked(false);
                    ((Chip) activity.chipBinding.quaternary).setText("类型");
                } else if (item.title.equals("BUG反馈")) {
                    activity.typeFilter = "bug";
                    ((Chip) activity.chipBinding.quaternary).setText(item.title);
                    ((Chip) activity.chipBinding.quaternary).setChecked(true);
                } else {
                    ((Chip) activity.chipBinding.quaternary).setText(item.title);
                    activity.typeFilter = "suggestion";
                    ((Chip) activity.chipBinding.quaternary).setChecked(true);
                }
                activity.currentPage = 1;
                activity.hasMore = true;
                ((SwipeRefreshLayout) activity.binding.avatarImage).setRefreshing(true);
                activity.loadSuggestions(false);
                return;
            case 4:
                activity.getClass();
                // Status titles map the same way: the exact strings give "", "finish" and
                // "reject", and any other title falls through to "unfinish".
                if (item.title.equals("全部状态")) {
                    ((Chip) activity.chipBinding.tertiary).setText("状态");
                    ((Chip) activity.chipBinding.tertiary).setChecked(false);
                    activity.statusFilter = "";
                } else if (item.title.equals("已处理")) {
                    ((Chip) activity.chipBinding.tertiary).setText(item.title);
                    ((Chip) activity.chipBinding.tertiary).setChecked(true);
                    activity.statusFilter = "finish";
                } else if (item.title.equals("已拒绝")) {
                    ((Chip) activity.chipBinding.tertiary).setText(item.title);
                    ((Chip) activity.chipBinding.tertiary).setChecked(true);
                    activity.statusFilter = "reject";
                } else {
                    ((Chip) activity.chipBinding.tertiary).setText(item.title);
                    ((Chip) activity.chipBinding.tertiary).setChecked(true);
                    activity.statusFilter = "unfinish";
                }
                activity.currentPage = 1;
                activity.hasMore = true;
                ((SwipeRefreshLayout) activity.binding.avatarImage).setRefreshing(true);
                activity.loadSuggestions(false);
                return;
            default:
                ((Chip) activity.chipBinding.secondary).setText(item.title);
                // The chip text is set before matching, so it shows whatever title was picked; the
                // sort codes are "最多点赞" 0, "最新发布" 1, and any other title, such as "最早发布", 2.
                if (item.title.equals("最多点赞")) {
                    activity.sortOrder = 0;
                } else if (item.title.equals("最新发布")) {
                    activity.sortOrder = 1;
                } else {
                    activity.sortOrder = 2;
                }
                activity.currentPage = 1;
                activity.hasMore = true;
                ((SwipeRefreshLayout) activity.binding.avatarImage).setRefreshing(true);
                activity.loadSuggestions(false);
                return;
        }
    }
}
