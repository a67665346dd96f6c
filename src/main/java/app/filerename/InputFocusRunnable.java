/*
 * Shows the soft keyboard for one text field, looking up the InputMethodManager through the
 * activity used as a Context. FileRenameShowListener posts it with a delay once a dialog is shown
 * and its field has focus. All three action branches do the same work, so the action value does
 * not change the outcome.
 */
package app.filerename;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.filerename.FileRenameActivity;

public final class InputFocusRunnable implements Runnable {
    public final int action;
    public final FileRenameActivity activity;
    public final TextInputEditText input;

    public InputFocusRunnable(FileRenameActivity fileRenameActivity, TextInputEditText textInputEditText, int action) {
        this.action = action;
        this.activity = fileRenameActivity;
        this.input = textInputEditText;
    }

    @Override
    public final void run() {
        // The activity itself serves as the Context for the system service lookup.
        Context context = this.activity;
        TextInputEditText textInputEditText = this.input;
        int i = this.action;
        switch (i) {
            case 0:
                {
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getSystemService can return null, and in that case the keyboard is simply
                    // not requested.
                    if (inputMethodManager != null) {
                        // SHOW_IMPLICIT marks the request as one the user did not make explicitly.
                        inputMethodManager.showSoftInput(textInputEditText, InputMethodManager.SHOW_IMPLICIT);
                    }
                    return;
                }
            case 1:
                {
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(textInputEditText, InputMethodManager.SHOW_IMPLICIT);
                    }
                    return;
                }
            default:
                {
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(textInputEditText, InputMethodManager.SHOW_IMPLICIT);
                    }
                    return;
                }
        }
    }
}
