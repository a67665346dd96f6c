/*
 * Routes clicks from several views of the dictionary screen through one listener and picks the
 * behaviour by the action code given at construction. Code 0 closes the activity, 1 starts a
 * search, and any other value clears and hides the top input area.
 */
package app.dictionary.click;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.chinesedictionary.ChineseDictionaryActivity;

/**
 * Unified OnClickListener for ChineseDictionaryActivity lambdas
 */
public final class DictionaryClickListener implements View.OnClickListener {
    public final int action;
    public final ChineseDictionaryActivity activity;

    public DictionaryClickListener(ChineseDictionaryActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Back
                activity.finish();
                break;
            case 1:
                // Search
                activity.searchWord();
                break;
            // Any code other than 0 or 1 lands here, so an unexpected code clears the input
            // instead of failing.
            default:
                // Clear the input and hide the layout
                ((TextInputEditText) activity.binding.topLeftSize).setText("");
                ((LinearLayout) activity.binding.topLeftCorner).setVisibility(View.GONE);
                break;
        }
    }
}
