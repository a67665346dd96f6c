package app.wordcount;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher whose mode picks the behaviour. Only mode 1 changes the text; every other mode
 * leaves it alone.
 */
public final class DecimalInputWatcher implements TextWatcher {
    public final int mode;

    private final void handleEditableA(Editable editable) {
    }

    private final void handleEditableB(Editable editable) {
    }

    private final void handleEditableC(Editable editable) {
    }

    private final void handleTextChangeD(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleTextChangeE(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleTextChangeF(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleTextChangeG(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleTextChangeH(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleTextChangeI(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleTextChangeJ(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleTextChangeK(int i, int i2, int i3, CharSequence charSequence) {
    }

    public DecimalInputWatcher(int mode) {
        this.mode = mode;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
            default:
                return;
            case 1:
                // Strip everything except digits and dots when the text is not a plain decimal
                String text = editable.toString();
                // Empty text is left as is. Text that is not optional digits, at most one dot,
                // then optional digits is rebuilt from its digits and dots alone, in order. For
                // example, "12a.5" becomes "12.5"; "1.2.3" has nothing to strip and stays.
                String cleaned = text.replaceAll("[^\\d.]", "");
                if (!text.isEmpty() && !text.matches("^\\d*\\.?\\d*$") && !cleaned.equals(text)) {
                    // Editable.replace fires this watcher again with the new text.
                    editable.replace(0, editable.length(), cleaned);
                    return;
                }
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
