package toolsupport;

import android.view.View;

import com.elderex.toolbox.functions.onlinetools.ZhouGongDreamActivity;

/**
 * Buttons of the dream lookup: 0 the toolbar's back button closes the screen, 1 runs the lookup.
 */
public final class DreamClickListener implements View.OnClickListener {
    public final ZhouGongDreamActivity activity;
    public final int action;

    public DreamClickListener(ZhouGongDreamActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (this.action == 0) {
            this.activity.finish();
        } else {
            this.activity.interpretDream();
        }
    }
}
