/*
 * Runs two repeating jobs for CallDisplayActivity on its mainHandler. Code 0 is the in-call clock:
 * it ticks once a second and reposts itself until it is removed. Any other code fills a progress
 * bar over two seconds while dismissed is set, then calls cancelDelayTrigger.
 */
package app.call;

import android.widget.ProgressBar;

import com.elderex.toolbox.functions.call.CallDisplayActivity;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class CallDisplayRunnable implements Runnable {
    public final int action;
    public final CallDisplayActivity activity;

    public CallDisplayRunnable(CallDisplayActivity callDisplayActivity, int action) {
        this.action = action;
        this.activity = callDisplayActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CallDisplayActivity callDisplayActivity = this.activity;
        switch (this.action) {
            case 0:
                callDisplayActivity.pendingDelay++;
                callDisplayActivity.getClass();
                // For example, pendingDelay 125 gives 2 minutes and 5 seconds, shown as 02:05;
                // past 99 minutes the minute field grows to three digits.
                long minutes = TimeUnit.SECONDS.toMinutes(callDisplayActivity.pendingDelay);
                long seconds = callDisplayActivity.pendingDelay - TimeUnit.MINUTES.toSeconds(minutes);
                callDisplayActivity.binding.rowLightness.setText(String.format(Locale.getDefault(), "%02d:%02d", Long.valueOf(minutes), Long.valueOf(seconds)));
                callDisplayActivity.mainHandler.postDelayed(this, 1000L);
                break;
            default:
                // If dismissed is false, the job ends here without reposting.
                if (callDisplayActivity.dismissed) {
                    long elapsed = System.currentTimeMillis() - callDisplayActivity.lastTouchTime;
                    ((ProgressBar) callDisplayActivity.binding.rowCmyk).setProgress((int) ((100 * elapsed) / 2000));
                    if (elapsed < 2000) {
                        callDisplayActivity.mainHandler.postDelayed(this, 10L);
                        break;
                    } else {
                        callDisplayActivity.cancelDelayTrigger();
                        break;
                    }
                }
                break;
        }
    }
}
