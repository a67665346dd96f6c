/*
 * Validates the text typed into a dialog field before accepting it. CallbackHolder.primary
 * supplies the TextInputEditText, and secondary the TextInputLayout that shows errors. Empty text
 * is rejected unless allowEmpty is set, and text that matches an existing value ignoring case is
 * rejected with duplicateMessage. Otherwise the callback receives the text and the dialog is
 * dismissed.
 */
package app.ui3;

import android.content.Context;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AlertDialog;
import ui.support.CallbackHolder;

public final class SubmitClickListener implements View.OnClickListener {
    public final boolean allowEmpty;
    public final Context context;
    public final String[] existingValues;
    public final String duplicateMessage;
    public final CallbackHolder inputLayout;
    public final TextCallback callback;
    public final AlertDialog dialog;

    public SubmitClickListener(CallbackHolder inputLayout, boolean allowEmpty, Context context, String[] existingValues, String duplicateMessage, TextCallback callback, AlertDialog dialog) {
        this.inputLayout = inputLayout;
        this.allowEmpty = allowEmpty;
        this.context = context;
        this.existingValues = existingValues;
        this.duplicateMessage = duplicateMessage;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        CallbackHolder callbackHolder = this.inputLayout;
        String text = ((TextInputEditText) callbackHolder.primary).getText().toString();
        boolean empty = text.isEmpty();
        TextInputLayout layout = (TextInputLayout) callbackHolder.secondary;
        // For example, with allowEmpty false, text "" shows the string-resource error and keeps
        // the dialog open.
        if (empty && !this.allowEmpty) {
            layout.setError(this.context.getResources().getString(2131951823));
        } else {
            String[] existingValues = this.existingValues;
            if (existingValues != null) {
                // For example, existingValues {"Home", ""} and text "home" match, so
                // duplicateMessage is shown. Empty entries are skipped, so "" passes when
                // allowEmpty is true.
                String lowerText = text.toLowerCase();
                // Reject a value that already exists, ignoring case
                for (String existing : existingValues) {
                    if (!existing.isEmpty() && existing.toLowerCase().equals(lowerText)) {
                        layout.setError(this.duplicateMessage);
                        return;
                    }
                }
            }
            // The callback runs before dismiss, so the dialog is still open while it runs.
            this.callback.onSubmit(text);
            AlertDialog dialog = this.dialog;
            dialog.dismiss();
            // The field is cleared only if it still refers to this dialog, leaving a different
            // stored dialog in place.
            if (dialog == DialogManager.inputDialog) {
                DialogManager.inputDialog = null;
            }
        }
    }
}
