/*
 * Runs when a rename dialog appears, moving focus into its text field and then, 200 ms later,
 * asking for the soft keyboard through an InputFocusRunnable. The action value only decides which
 * action value the posted runnable receives.
 */
package app.filerename;

import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.filerename.FileRenameActivity;

public final class FileRenameShowListener implements DialogInterface.OnShowListener {
    public final int action;
    public final FileRenameActivity activity;
    public final TextInputEditText input;

    public FileRenameShowListener(FileRenameActivity fileRenameActivity, TextInputEditText textInputEditText, int action) {
        this.action = action;
        this.activity = fileRenameActivity;
        this.input = textInputEditText;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        FileRenameActivity fileRenameActivity = this.activity;
        TextInputEditText textInputEditText = this.input;
        int i = this.action;
        switch (i) {
            case 0:
                textInputEditText.requestFocus();
                // showSoftInput applies only to a focused view, so focus is requested first and
                // the keyboard request is posted after a delay rather than run at once while the
                // dialog is still appearing.
                textInputEditText.postDelayed(new InputFocusRunnable(fileRenameActivity, textInputEditText, 1), 200L);
                return;
            case 1:
                textInputEditText.requestFocus();
                textInputEditText.postDelayed(new InputFocusRunnable(fileRenameActivity, textInputEditText, 2), 200L);
                return;
            default:
                textInputEditText.requestFocus();
                textInputEditText.postDelayed(new InputFocusRunnable(fileRenameActivity, textInputEditText, 0), 200L);
                return;
        }
    }
}
