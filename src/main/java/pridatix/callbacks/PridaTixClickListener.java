package pridatix.callbacks;

import android.view.View;

import com.elderex.toolbox.functions.pridatix.PridaTixActivity;

/**
 * Buttons of the PridaTix screen: 0 the toolbar's back button, any other value the action button
 * that starts the scan.
 */
public final class PridaTixClickListener implements View.OnClickListener {
    public final PridaTixActivity activity;
    public final int action;

    public PridaTixClickListener(PridaTixActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (this.action == 0) {
            this.activity.finish();
        } else {
            this.activity.startScan();
        }
    }
}
