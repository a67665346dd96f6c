/*
 * Click handler that closes the HeartResultActivity it was built with. index picks a switch
 * branch, but both branches call finish() and return, so every index value gives the same result.
 */
package app.heartrate;

import android.app.Activity;
import android.view.View;

import com.elderex.toolbox.functions.heartrate.HeartResultActivity;

public final class FinishOnClickListener implements View.OnClickListener {
    public final int index;
    public final HeartResultActivity activity;

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        switch (index) {
            case 0:
                activity.finish();
                return;
            default:
                activity.finish();
                return;
        }
    }

    public FinishOnClickListener(HeartResultActivity heartResultActivity, int i) {
        this.index = i;
        this.activity = heartResultActivity;
    }
}
