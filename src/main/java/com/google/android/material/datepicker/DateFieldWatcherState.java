package com.google.android.material.datepicker;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Own shape: the state of a date text field's watcher that its error callbacks
 * (BackgroundSwitchTask type 1, ResultRunnable case 6) read: textInputLayout and
 * selectorTextInputLayout the text field's layout, dateFormat the input format, outOfRange the
 * out-of-range message pattern, selector the selector whose error text is kept, listener the
 * listener told of an incomplete selection.
 */
public class DateFieldWatcherState {
    public TextInputLayout textInputLayout;
    public java.text.DateFormat dateFormat;
    public String outOfRange;
    public OnSelectionChangedListener listener;
    public TextInputLayout selectorTextInputLayout;
    public SelectorError selector;

    /** The selector's kept error text. */
    public static final class SelectorError {
        public CharSequence error;
    }
}
