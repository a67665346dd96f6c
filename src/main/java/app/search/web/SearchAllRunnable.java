/*
 * Runs one of two deferred steps on the search-all screen, chosen by action: 0 puts the first page
 * into search mode, and any other value shows the keyboard if it is hidden and focuses the search
 * input.
 */
package app.search.web;

import android.widget.EditText;

import keyboard.KeyboardUtils;

import com.elderex.toolbox.functions.searchAll.searchAllActivity;

public final class SearchAllRunnable implements Runnable {
    public final int action;
    public final searchAllActivity activity;

    public SearchAllRunnable(searchAllActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ((SearchWebFragment) activity.pages.get(0)).setSearchMode(true);
                return;
            default:
                searchAllActivity activity = this.activity;
                if (!activity.keyboardShown) {
                    KeyboardUtils.toggleKeyboard(activity.self);
                }
                ((EditText) activity.binding.seekBarView).requestFocus();
                return;
        }
    }
}
