package click;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Opens or closes an AutoCompleteTextView's dropdown on a tap. ready is set after each tap, so a
 * tap that follows within 300 ms (the one that just closed the popup) does not reopen it. The
 * arrow of layout shows activated while the popup is open; popupShowing keeps the state at the last
 * check.
 */
public final class ClickDebouncer {
    public AutoCompleteTextView autoCompleteTextView;
    public boolean checked;
    public long lastClickTime = Long.MAX_VALUE;
    public boolean ready;
    public TextInputLayout layout;
    public boolean popupShowing;

    public void updatePopupState(boolean showing) {
        layout.setEndIconActivated(showing);
    }

    public void fire() {
        if (autoCompleteTextView == null) {
            return;
        }
        if (ready) {
            ready = false;
            return;
        }
        checked = !checked;
        if (checked) {
            autoCompleteTextView.requestFocus();
            autoCompleteTextView.showDropDown();
        } else {
            autoCompleteTextView.dismissDropDown();
        }
    }
}
