/*
 * Handles three click actions on a ranking list screen, chosen by mode: opening a category
 * chooser, showing an explanation dialog, or retrying a failed load. Each branch reads or writes
 * the shared ListStateHolder, including its selectedTitle, page and binding. The chooser's result
 * goes to a RankFilterListener, which updates the category state and reloads.
 */
package app.ui.longclick;

import app.browse.MultiActionHandler;

import app.selection.OptionItem;
import app.ui3.OptionsScreen;
import app.ui3.DialogManager;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import app.text.EditTextUtil;

public final class RankClickListener implements View.OnClickListener {
    public final int mode;
    public final ListStateHolder fragment;

    public RankClickListener(ListStateHolder listStateHolder, int mode) {
        this.mode = mode;
        this.fragment = listStateHolder;
    }

    @Override
    public final void onClick(View view) {
        // mode 0 picks the ranking category, mode 1 explains the ranking, any other mode retries loading
        switch (this.mode) {
            case 0: {
                ListStateHolder listStateHolder = this.fragment;
                Chip chip = listStateHolder.headerBinding.categoryChip;
                // The option list starts with whatever createOptions builds from the chip and its
                // inverted checked state, and the two fixed titles are appended after it.
                ArrayList options = EditTextUtil.createOptions(chip, !chip.isChecked());
                options.add(new OptionItem("\u6700\u591a\u6536\u85cf"));
                options.add(new OptionItem("\u6700\u591a\u6295\u7a3f"));
                // The current selectedTitle is passed along with the options, and the choice comes
                // back through RankFilterListener.onSelect on the same holder.
                new OptionsScreen(listStateHolder.context, options, listStateHolder.selectedTitle, "\u699c\u5355\u7c7b\u522b", new RankFilterListener(listStateHolder)).show();
                return;
            }
            case 1: {
                DialogManager.getInstance();
                FragmentActivity activity = this.fragment.context;
                DialogManager.showOkDialog(activity, "\u6392\u884c\u699c\u8bf4\u660e", "\u6392\u884c\u699c\u5305\u62ec\u7528\u6237\u6295\u7a3f\u7684\u7f51\u7ad9\u6570\u91cf\u548c\u83b7\u5f97\u7684\u661f\u661f\u6570\u91cf\uff0c\u6392\u884c\u699c\u6570\u636e\u5b9e\u65f6\u66f4\u65b0\uff0c\u5404\u4f4d\u5999\u53cb\u52a0\u6cb9\u4e0a\u699c\u5427\uff01");
                return;
            }
            default: {
                ((ConstraintLayout) this.fragment.binding.errorLayout.target).setVisibility(View.GONE);
                this.fragment.binding.progressBar.setVisibility(View.VISIBLE);
                this.fragment.page = 0;
                this.fragment.loadPage(false);
                return;
            }
        }
    }
}
