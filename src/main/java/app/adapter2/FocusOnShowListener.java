/*
 * When a dialog appears, focuses the given EditText and then, 200 ms later, posts a task built
 * from the action code, the activity and the view. Actions 0 and 1 post through the view itself.
 * The default branch posts through a main-looper Handler and uses a different TaskRunnable class.
 */
package app.adapter2;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.TextEditor.TextEditorActivity;
import com.elderex.toolbox.functions.wheel.WheelActivity;
import com.elderex.toolbox.functions.wheel.WheelListActivity;

import app.ThemedActivity;

import app.task.TaskRunnable;

public final class FocusOnShowListener implements DialogInterface.OnShowListener {

    public final int action;
    public final ThemedActivity activity;
    public final EditText editText;

    public FocusOnShowListener(ThemedActivity themedActivity, EditText editText, int action) {
        this.action = action;
        this.activity = themedActivity;
        this.editText = editText;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        View view = this.editText;
        ThemedActivity themedActivity = this.activity;
        switch (action) {
            case 0:
                WheelActivity wheelActivity = (WheelActivity) themedActivity;
                wheelActivity.getClass();
                // Focus is requested at once, while the posted task runs only after the 200 ms
                // delay, once the dialog is already showing.
                view.requestFocus();
                view.postDelayed(new TaskRunnable(15, wheelActivity, view), 200);
                return;
            case 1:
                WheelListActivity wheelListActivity = (WheelListActivity) themedActivity;
                wheelListActivity.getClass();
                view.requestFocus();
                view.postDelayed(new TaskRunnable(16, wheelListActivity, view), 200);
                return;
            default:
                TextEditorActivity textEditorActivity = (TextEditorActivity) themedActivity;
                textEditorActivity.getClass();
                // The default branch needs a TextInputEditText and throws ClassCastException for a
                // plain EditText.
                TextInputEditText textInputEditText = (TextInputEditText) view;
                textInputEditText.requestFocus();
                new Handler(Looper.getMainLooper()).postDelayed(new callbacks.TaskRunnable(6, textEditorActivity, textInputEditText), 200);
                return;
        }
    }
}
