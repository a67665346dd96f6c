package dictionary;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.elderex.toolbox.functions.worddictionary.WordDictionaryActivity;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Posted once the dictionary screen is laid out: kind 0 puts the focus in the search field and
 * opens the soft keyboard for it.
 */
public final class FocusRunnable implements Runnable {
    public final WordDictionaryActivity activity;
    public final int kind;

    public FocusRunnable(WordDictionaryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        TextInputEditText input = (TextInputEditText) activity.binding.bottomRightEdge;
        input.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
