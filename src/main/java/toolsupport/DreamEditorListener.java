package toolsupport;

import android.view.KeyEvent;
import android.widget.TextView;

import com.elderex.toolbox.functions.onlinetools.ZhouGongDreamActivity;

/**
 * Keyboard action of the dream keyword input: the search action (or Enter) runs the lookup.
 */
public final class DreamEditorListener implements TextView.OnEditorActionListener {
    public final ZhouGongDreamActivity activity;
    public final int action;

    public DreamEditorListener(ZhouGongDreamActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != 3 && (event == null || event.getKeyCode() != 66)) {
            return false;
        }
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        this.activity.interpretDream();
        return true;
    }
}
