package com.google.android.material.datepicker;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Own shape under the shrunk name the code imports: the state of a date text field's watcher that
 * its error callbacks (BackgroundSwitchTask type 1, ResultRunnable case 6) read: b and k the text
 * field's layout, d the input format, f the out-of-range message pattern, l the selector whose
 * error text is kept, j the listener told of an incomplete selection.
 */
public class y_2 {
    public TextInputLayout b;
    public java.text.DateFormat d;
    public String f;
    public OnSelectionChangedListener j;
    public TextInputLayout k;
    public SelectorError l;

    /** The selector's kept error text (b). */
    public static final class SelectorError {
        public CharSequence b;
    }
}
