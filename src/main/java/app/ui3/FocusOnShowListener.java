/*
 * When a dialog appears, this focuses the given EditText and schedules a ShowKeyboardRunnable on
 * it 200 ms later, passing the mode through. Both switch branches do the same thing and differ
 * only in the mode handed to the runnable.
 */
package app.ui3;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

public final class FocusOnShowListener implements DialogInterface.OnShowListener {
    public final int mode;
    public final EditText editText;
    public final Context context;

    public FocusOnShowListener(int mode, Context context, EditText editText) {
        this.mode = mode;
        this.editText = editText;
        this.context = context;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        switch (this.mode) {
            case 0:
                EditText editText = this.editText;
                editText.requestFocus();
                // postDelayed queues the runnable on the view's message queue, so the keyboard
                // request comes after the focus change above.
                editText.postDelayed(new ShowKeyboardRunnable(0, this.context, editText), 200L);
                return;
            default:
                EditText editText2 = this.editText;
                editText2.requestFocus();
                editText2.postDelayed(new ShowKeyboardRunnable(1, this.context, editText2), 200L);
                return;
        }
    }

}
