/*
 * Handles two kinds of click on RankFragment. Action 0 opens a sort picker built from the
 * fragment's chip and its current sortOrder, and the chosen item goes to a SortChangeListener that
 * updates the fragment. Any other action hides the empty state, reloads the data and shows the
 * progress bar.
 */
package app.home;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.text.TextInputUtil;
import app.selection.OptionItem;
import app.browse.MultiActionHandler;
import app.ui3.OptionsScreen;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

public final class FilterClickListener implements View.OnClickListener {
    public final  RankFragment fragment;
    public final int action;
    public FilterClickListener(RankFragment rankFragment,int action) {
        this.action = action;
        fragment = rankFragment;
    }
    @Override
    public final  void onClick(View view) {
        RankFragment fragment2 = fragment;
        switch (action) {
            case 0:
                // createList starts the option list from the chip. The two labels are then added
                // after whatever it returns.
                ArrayList<OptionItem> options = TextInputUtil.createList((Chip) fragment2.chipBinding.primary, true);
                // SortChangeListener maps "最多使用" to sortMode 1 and every other label, including
                // "最多收藏", to 0.
                options.add(new OptionItem("最多使用"));
                options.add(new OptionItem("最多收藏"));
                // The current sortOrder is passed so the dialog can mark the entry already in use.
                new OptionsScreen(fragment2.activity, options, fragment2.sortOrder, "排序方式", new SortChangeListener(fragment2)).show();
                return;
            default:
                ((ConstraintLayout) ((MultiActionHandler) fragment2.binding.emptyState).target).setVisibility(View.GONE);
                // loadData already hides the empty state and shows the bar unless a swipe refresh
                // is running. The line after it shows the bar even in that case.
                fragment2.loadData();
                ((ProgressBar) fragment2.binding.progressBar).setVisibility(View.VISIBLE);
                return;
        }
    }
}
