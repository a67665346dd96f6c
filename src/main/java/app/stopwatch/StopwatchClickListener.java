/*
 * Drives the stopwatch buttons by action code: 0 closes the activity, 1 starts timing, 2 pauses
 * and any other value resets. These actions share the activity's running flag and its startTime,
 * elapsedTime and pauseTime fields with its tickRunnable. The tickRunnable is posted to the
 * handler on start and removed on pause and on reset.
 */
package app.stopwatch;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.functions.stopwatch.StopwatchActivity;

public final class StopwatchClickListener implements View.OnClickListener {
    public final int action;
    public final StopwatchActivity activity;

    public StopwatchClickListener(StopwatchActivity stopwatchActivity, int action) {
        this.action = action;
        this.activity = stopwatchActivity;
    }

    @Override
    public final void onClick(View view) {
        StopwatchActivity stopwatchActivity = this.activity;
        switch (this.action) {
            case 0:
                stopwatchActivity.finish();
                return;
            case 1:
                // Start does nothing while the stopwatch is running, so a second tap cannot post a
                // duplicate tick loop.
                if (!stopwatchActivity.running) {
                    // startTime comes from uptimeMillis, which does not count deep sleep. The tick
                    // is posted with zero delay, so the display updates at once.
                    stopwatchActivity.startTime = SystemClock.uptimeMillis();
                    stopwatchActivity.handler.postDelayed(stopwatchActivity.tickRunnable, 0);
                    stopwatchActivity.running = true;
                    ((MaterialButton) stopwatchActivity.binding.startButton).setVisibility(View.GONE);
                    ((MaterialButton) stopwatchActivity.binding.pauseButton).setVisibility(View.VISIBLE);
                    ((MaterialButton) stopwatchActivity.binding.resetButton).setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 2:
                // pauseTime is added to elapsedTime before timing stops, so the total carries into
                // the next start. For example, 2000 ms elapsed plus a pauseTime of 1500 ms gives
                // 3500.
                stopwatchActivity.elapsedTime += stopwatchActivity.pauseTime;
                stopwatchActivity.handler.removeCallbacks(stopwatchActivity.tickRunnable);
                stopwatchActivity.running = false;
                ((MaterialButton) stopwatchActivity.binding.pauseButton).setVisibility(View.GONE);
                ((MaterialButton) stopwatchActivity.binding.startButton).setVisibility(View.VISIBLE);
                ((MaterialButton) stopwatchActivity.binding.startButton).setText("继续");
                ((MaterialButton) stopwatchActivity.binding.startButton).setIconResource(2131231543);
                return;
            default:
                stopwatchActivity.handler.removeCallbacks(stopwatchActivity.tickRunnable);
                stopwatchActivity.running = false;
                // Reset removes the tick and zeroes all three time fields, so the next start
                // begins from zero and the button reads its start text again.
                stopwatchActivity.elapsedTime = 0;
                stopwatchActivity.startTime = 0;
                stopwatchActivity.pauseTime = 0;
                ((TextView) stopwatchActivity.binding.timeText).setText("00:00.00");
                ((MaterialButton) stopwatchActivity.binding.startButton).setVisibility(View.VISIBLE);
                ((MaterialButton) stopwatchActivity.binding.startButton).setText("开始");
                ((MaterialButton) stopwatchActivity.binding.pauseButton).setVisibility(View.GONE);
                ((MaterialButton) stopwatchActivity.binding.resetButton).setVisibility(View.GONE);
                return;
        }
    }
}
