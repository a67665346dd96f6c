package inputfield;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The clear-text button at the end of a text field: shown while the field has text.
 */
public final class InputClearHelper {
    public final TextInputLayout layout;

    public InputClearHelper(TextInputLayout layout) {
        this.layout = layout;
    }

    public void setIconVisible(boolean visible) {
        layout.setEndIconVisible(visible);
    }
}
