/*
 * Button handler for the search screen: mode 0 closes it, and any other mode opens a sort picker.
 */
package app.search;

import android.view.View;

import app.selection.OptionItem;
import app.text.EditTextUtil;
import app.ui3.OptionsScreen;

import com.google.android.material.chip.Chip;
import com.elderex.toolbox.search.searchActivity;

import java.util.ArrayList;

public final class SearchSortClickListener implements View.OnClickListener {
    public final int mode;

    public final searchActivity activity;

    public SearchSortClickListener(searchActivity searchActivity, int mode) {
        this.mode = mode;
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                searchActivity closingHost = activity;
                closingHost.finish();
                return;
            default:
                searchActivity sortHost = activity;
                // The list starts from what EditTextUtil.createList returns for the chip, then
                // gets four sort options appended. OptionsScreen is shown with sortLabel and a
                // SearchMenuListener as its callback.
                ArrayList options = EditTextUtil.createList((Chip) sortHost.chipBinding.primary, true);
                options.add(new OptionItem("最多点赞"));
                options.add(new OptionItem("内容最符合"));
                options.add(new OptionItem("最新创建"));
                options.add(new OptionItem("最早创建"));
                new OptionsScreen(sortHost.context, options, sortHost.sortLabel, "排序方式", new SearchMenuListener(sortHost)).show();
        }
    }
}
