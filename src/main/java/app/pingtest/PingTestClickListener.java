package app.pingtest;

import android.view.View;

import com.elderex.toolbox.functions.pingtest.PingTestActivity;

/**
 * Buttons of the ping test screen: 0 the toolbar's back button, 1 the test button, any other value the
 * button that clears the input.
 */
public final class PingTestClickListener implements View.OnClickListener {
    public final PingTestActivity activity;
    public final int action;

    public PingTestClickListener(PingTestActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                this.activity.startTest();
                return;
            default:
                this.activity.binding.searchInput.setText("");
                return;
        }
    }
}
