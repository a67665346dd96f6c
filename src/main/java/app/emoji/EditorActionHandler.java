/*
 * Handles the editor action on the emoji search field: it clears the field's focus, calls
 * CountFormatter.hideKeyboard with the activity and makes hiddenView invisible, then returns true
 * so the action counts as consumed.
 */
package app.emoji;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elderex.toolbox.functions.days.emoji.emojiChooseActivity;

import app.format.CountFormatter;

public final class EditorActionHandler implements TextView.OnEditorActionListener {

    public final emojiChooseActivity activity;
    public final View hiddenView;
    public final EditText searchInput;

    public EditorActionHandler(emojiChooseActivity emojiChooseActivity, EditText editText, View view) {
        this.activity = emojiChooseActivity;
        this.searchInput = editText;
        this.hiddenView = view;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        emojiChooseActivity activity = this.activity;
        // Throws NullPointerException here if the handler was built with a null activity.
        activity.getClass();
        this.searchInput.clearFocus();
        CountFormatter.hideKeyboard(this.activity);
        // INVISIBLE keeps the view's layout space, unlike GONE.
        this.hiddenView.setVisibility(View.INVISIBLE);
        return true;
    }
}
