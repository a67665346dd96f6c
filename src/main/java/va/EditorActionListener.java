package va;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.elderex.toolbox.functions.resourceParser.WorkParserActivity;

/**
 * Keyboard action of the work parser's link input: the search action (or Enter) starts the parse.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final WorkParserActivity activity;
    public final int action;

    public EditorActionListener(WorkParserActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        this.activity.startParse();
        return true;
    }
}
