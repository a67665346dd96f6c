package clicks;

import android.app.Activity;
import android.view.View;

/**
 * Close button of a full-screen screen: a click finishes the activity it holds. Kind 4 is the
 * touch detection screen's × button.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CloseClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((Activity) this.target).finish();
    }
}
