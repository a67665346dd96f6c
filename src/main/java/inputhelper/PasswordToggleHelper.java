package inputhelper;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/** The show/hide-password button of a password field. */
public final class PasswordToggleHelper {
    public final TextInputLayout textInputLayout;
    public EditText textView;

    public PasswordToggleHelper(TextInputLayout textInputLayout, EditText textView) {
        this.textInputLayout = textInputLayout;
        this.textView = textView;
    }

    /** Redraws the button so its checked look follows whether the password is shown. */
    public void refreshIconState() {
        textInputLayout.refreshEndIconDrawableState();
    }
}
