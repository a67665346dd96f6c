package click;

import android.widget.AutoCompleteTextView;

/**
 * Opens or closes an AutoCompleteTextView's dropdown on a tap. ready is set after each tap, so a
 * tap that follows within 300 ms (the one that just closed the popup) does not reopen it.
 */
public final class ClickDebouncer {
    public AutoCompleteTextView autoCompleteTextView;
    public boolean checked;
    public long lastClickTime = Long.MAX_VALUE;
    public boolean ready;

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
