package o8;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.elderex.toolbox.functions.resourceParser.WorkParserActivity;

/**
 * Follows the text of an input. Kind 10, the work parser's link input: its paste button shows
 * only while the input is empty.
 */
public final class InputTextWatcher implements TextWatcher {
    public final Object target;
    public final int kind;

    public InputTextWatcher(Object target, int kind) {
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
    public void afterTextChanged(Editable s) {
        ((WorkParserActivity) this.target).binding.pasteButton.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
    }
}
