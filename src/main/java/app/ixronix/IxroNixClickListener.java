/*
 * Handles a click on the list screen by mode: 0 closes the activity, and any other value calls
 * loadData on it.
 */
package app.ixronix;

import android.view.View;

import com.elderex.toolbox.functions.ixroNix.IxroNixActivity;

public final class IxroNixClickListener implements View.OnClickListener {
    public final IxroNixActivity activity;
    /**
     * The mode is set once at construction, so one instance always performs the same action.
     */
    public final int mode;

    public IxroNixClickListener(IxroNixActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        IxroNixActivity activity = this.activity;
        switch (mode) {
            case 0: {
                activity.finish();
                break;
            }
            default: {
                activity.loadData();
                break;
            }
        }
    }
}
