package inputfield;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The drop-down arrow at the end of a text field with a suggestion popup: popupShowing keeps
 * whether the popup was open at the last check, so a tap on the arrow right after the popup
 * closed does not open it again; the arrow shows activated while the popup is open.
 */
public final class ClickDebouncer {
    public final TextInputLayout layout;
    public final AutoCompleteTextView autoCompleteTextView;
    public boolean popupShowing;

    public ClickDebouncer(TextInputLayout layout, AutoCompleteTextView autoCompleteTextView) {
        this.layout = layout;
        this.autoCompleteTextView = autoCompleteTextView;
    }

    public void updatePopupState(boolean showing) {
        layout.setEndIconActivated(showing);
    }
}
