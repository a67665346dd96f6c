package watchers;

import android.text.Editable;
import android.text.TextWatcher;

import toolsupport.SearchTextListener;

/**
 * Search box watcher that hands the finished text to a listener; kind picks the listener's type.
 * Kind 4 (website query) passes it to a SearchTextListener.
 */
public final class DebounceTextWatcher implements TextWatcher {
    public final Object target;
    public final int kind;

    public DebounceTextWatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        switch (this.kind) {
            default:
                ((SearchTextListener) this.target).onTextChanged(editable.toString());
                return;
        }
    }
}
