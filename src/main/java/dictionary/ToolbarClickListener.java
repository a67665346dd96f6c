package dictionary;

import android.view.View;

import com.elderex.toolbox.functions.worddictionary.WordDictionaryActivity;
import com.google.android.material.textfield.TextInputEditText;

/**
 * action selects the behaviour: 2 closes the activity, 3 clears the input, and any other value
 * runs the search.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;

    public final WordDictionaryActivity activity;

    public ToolbarClickListener(WordDictionaryActivity wordDictionaryActivity, int i) {
        this.action = i;
        this.activity = wordDictionaryActivity;
    }

    @Override
    public void onClick(View view) {
        WordDictionaryActivity wordDictionaryActivity = this.activity;
        switch (action) {
            case 2:
                wordDictionaryActivity.finish();
                return;
            case 3:
                ((TextInputEditText) wordDictionaryActivity.binding.bottomRightEdge).setText("");
                return;
            default:
                wordDictionaryActivity.startSearch();
                return;
        }
    }
}
