/*
 * Dispatches the whiteboard screen's buttons by action code: 0 closes the activity, 1 opens the
 * settings sheet, 2 starts or stops scrolling, and any other value flips the requested
 * orientation.
 */
package app.zalvalix;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.elderex.toolbox.functions.zalvalix.ZalvalixWhiteboardActivity;

import app.runner.TaskDispatcher;

public final class WhiteboardClickListener implements View.OnClickListener {
    public final int action;
    public final ZalvalixWhiteboardActivity activity;

    public WhiteboardClickListener(ZalvalixWhiteboardActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ZalvalixWhiteboardActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                // The activity serves both as context and as ZalvalixCallback, and the sheet loads
                // the record named by the activity's zalvalixId.
                new ZalvalixSettingsDialog(activity, activity.zalvalixId, activity).show();
                break;
            case 2:
                if (activity.isScrolling) {
                    activity.stopScrolling(false);
                } else {
                    // When not scrolling, the speed resets to 3 and shows in the hint view, and
                    // the scroll task is posted one second later instead of starting at once.
                    activity.scrollSpeed = 3;
                    activity.hintView.setText(String.valueOf(activity.scrollSpeed));
                    activity.hintView.setVisibility(View.VISIBLE);
                    activity.playButton.setVisibility(View.INVISIBLE);
                    activity.scrollHandler.postDelayed(new TaskDispatcher(activity, 16), 1000);
                }
                break;
            default:
                if (activity.isLandscape) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                // isLandscape tracks the last requested orientation, not the measured one, so it
                // is flipped after each request.
                activity.isLandscape = !activity.isLandscape;
                break;
            }
    }
}
