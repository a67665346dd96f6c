package app.adapter2;

import android.content.DialogInterface;
import android.widget.EditText;

import app.ui3.StringCallback;

/**
 * The confirm button of an input dialog: hands the field's text to the callback.
 */
public final class EditTextClickListener implements DialogInterface.OnClickListener {
    public final EditText editText;
    public final StringCallback callback;
    public final int kind;

    public EditTextClickListener(EditText editText, StringCallback callback, int kind) {
        this.editText = editText;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.callback.onInput(String.valueOf(this.editText.getText()));
    }
}
