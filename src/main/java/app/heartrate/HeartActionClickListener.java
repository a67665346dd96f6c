/*
 * Click handler for heartActivity whose action depends on index: 0 closes the screen with
 * finish(), while any other value calls stopCapture() to end measuring and leaves the screen open.
 */
package app.heartrate;

import android.view.View;

import com.elderex.toolbox.functions.heartrate.heartActivity;

public final class HeartActionClickListener implements View.OnClickListener {
    public final int index;
    public final heartActivity activity;

    @Override
    public final void onClick(View view) {
        heartActivity heartactivity = this.activity;
        switch (index) {
            case 0:
                heartactivity.finish();
                return;
            default:
                heartactivity.stopCapture();
                return;
        }
    }

    public HeartActionClickListener(heartActivity heartactivity, int i) {
        this.index = i;
        this.activity = heartactivity;
    }
}
