package sa;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar navigation (back) button: closes the screen it was made for. Kind 2 is the real-time
 * gold price screen.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                ((Activity) this.target).finish();
                return;
        }
    }
}
