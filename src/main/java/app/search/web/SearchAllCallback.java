/*
 * Handles three events for the search-all screen by reading and writing the shared activity's
 * fields and views directly. The events are an option chosen from a list (the rule-group list
 * opened by SearchAllClickListener uses it), the result returned by the preview screen, and a menu
 * click that clears the query. groupId, keyboardShown and the binding's input, pager and list
 * views all belong to the activity, so each event changes the state the other listeners see.
 */
package app.search.web;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import keyboard.KeyboardUtils;
import app.selection.OptionItem;
import app.selection.OptionSelectListener;
import app.typeloader.MenuClickListener;

import com.elderex.toolbox.functions.searchAll.searchAllActivity;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;
import android.view.View;

public final class SearchAllCallback implements ActivityResultCallback, OptionSelectListener, MenuClickListener {
    public final searchAllActivity activity;

    public SearchAllCallback(searchAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(OptionItem optionItem) {
        searchAllActivity activity = this.activity;
        // The chosen item's label becomes the group id; the rule-group list fills labels from
        // getGroupID, so a rule group id is stored here and later compared by that list to mark
        // the checked option.
        activity.groupId = optionItem.label;
        activity.binding.titleView.setText(optionItem.title);
        // With history present, the search is rerun and the keyboard hidden; otherwise the input
        // is focused and the keyboard shown. toggleKeyboard flips the state, so keyboardShown is
        // checked first.
        if (!activity.history.isEmpty()) {
            activity.loadSearchPages();
            ((EditText) activity.binding.seekBarView).clearFocus();
            if (activity.keyboardShown) {
                KeyboardUtils.toggleKeyboard(activity.self);
            }
            return;
        }
        ((EditText) activity.binding.seekBarView).requestFocus();
        if (!activity.keyboardShown) {
            KeyboardUtils.toggleKeyboard(activity.self);
        }
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult resultData = (ActivityResult) result;
        searchAllActivity activity = this.activity;
        // Any result other than RESULT_OK leaves the pager alone. A missing "pos" selects page 0.
        if (resultData.getResultCode() == Activity.RESULT_OK) {
            ((ViewPager) activity.binding.inputView).setCurrentItem(resultData.getData().getIntExtra("pos", 0));
        }
    }

    /**
     * Clears the query text, shows the list view again and hides the results, then returns false
     * so the click is not reported as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        searchAllActivity activity = this.activity;
        ((EditText) activity.binding.seekBarView).setText("");
        ((RecyclerView) activity.binding.scrollView).setVisibility(View.VISIBLE);
        activity.hideResults();
        return false;
    }
}
