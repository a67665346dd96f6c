package inputhelper;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/** The clear-text button of a text field: shown while the field has text and focus. */
public final class InputClearHelper {
    public final TextInputLayout textInputLayout;
    public EditText editText;

    public InputClearHelper(TextInputLayout textInputLayout, EditText editText) {
        this.textInputLayout = textInputLayout;
        this.editText = editText;
    }

    public void setIconVisible(boolean visible) {
        textInputLayout.setEndIconVisible(visible);
    }

    public void refreshIconState() {
        boolean hasText = editText != null && editText.getText() != null && editText.getText().length() > 0;
        textInputLayout.setEndIconVisible(hasText && editText.hasFocus());
    }
}
