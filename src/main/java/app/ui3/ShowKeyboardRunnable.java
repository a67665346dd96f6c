/*
 * Asks the input method service to show the soft keyboard for the given EditText, and both mode
 * branches do exactly the same. FocusOnShowListener posts it with a 200 ms delay once a dialog is
 * shown.
 */
package app.ui3;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class ShowKeyboardRunnable implements Runnable {
    public final int mode;
    public final Context context;
    public final EditText editText;

    public ShowKeyboardRunnable(int mode, Context context, EditText editText) {
        this.mode = mode;
        this.context = context;
        this.editText = editText;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // When the service is unavailable, nothing happens.
                InputMethodManager inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    // SHOW_IMPLICIT marks the request as not coming from an explicit user action,
                    // so the system may decline to show the keyboard.
                    inputMethodManager.showSoftInput(this.editText, InputMethodManager.SHOW_IMPLICIT);
                    return;
                }
                return;
            default:
                // This is the same as case 0: a null service skips the request.
                InputMethodManager inputMethodManager2 = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager2 != null) {
                    inputMethodManager2.showSoftInput(this.editText, InputMethodManager.SHOW_IMPLICIT);
                    return;
                }
                return;
        }
    }
}
