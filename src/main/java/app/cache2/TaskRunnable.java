package app.cache2;

import android.os.SystemClock;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elderex.toolbox.entity.ClickPointConfig;
import com.elderex.toolbox.functions.Sensors.AccelerometerSensorActivity;
import com.elderex.toolbox.functions.Sensors.LightSensorActivity;
import com.elderex.toolbox.functions.autoclick.AutoClickService;
import com.elderex.toolbox.functions.days.DayListActivity;
import com.elderex.toolbox.functions.pomodoro.PomodoroActivity;
import com.elderex.toolbox.functions.scoreboard.ScoreboardActivity;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Locale;

import app.autoclick.AutoClickStepRunnable;
import app.days.DayListUpdater;
import app.dispatch8.BackgroundTaskRunnable;

/**
 * Repeating jobs posted on a screen's handler; kind picks the branch and target is cast to the
 * screen that branch serves. 7: one second of a day's countdown on the day detail, 8: the bar
 * of a long press that ends a pomodoro session, 12: accelerometer chart refresh, 13: light chart
 * refresh, 19: scoreboard timer tick, 21: one step of an auto-click run.
 */
public final class TaskRunnable implements Runnable {
    /** Samples kept on a sensor chart; older ones scroll off the left edge. */
    public static final int MAX_SAMPLES = 50;
    /** Refresh period of the sensor charts, in ms. */
    public static final long SENSOR_REFRESH_INTERVAL = 200L;
    /** How long the pomodoro screen must be held to end a session, in ms. */
    public static final long POMODORO_HOLD_MILLIS = 1500L;

    public final int kind;
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private static void addSample(ArrayList<Entry> values, float x, float y) {
        values.add(new Entry(x, y));
        if (values.size() > MAX_SAMPLES) {
            values.remove(0);
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7: {
                // Days, hours, minutes and seconds are worked out again each second and re-posted
                // while the screen shows; onPause removes it.
                DayListActivity activity = (DayListActivity) this.target;
                if (activity.mCurrentDay != null) {
                    activity.mCurrentDay.initTimeDetails();
                    new DayListUpdater(activity, 1).run();
                }
                activity.handler.postDelayed(this, 1000L);
                return;
            }
            case 8: {
                // Posted when the finger goes down (remainingMillis holds that time) and removed
                // when it lifts. The bar fills over POMODORO_HOLD_MILLIS; full, the session ends.
                PomodoroActivity activity = (PomodoroActivity) this.target;
                if (activity.binding == null || !activity.isPaused || !activity.running) {
                    return;
                }
                long held = System.currentTimeMillis() - activity.remainingMillis;
                int progress = (int) Math.min(100L, held * 100L / POMODORO_HOLD_MILLIS);
                ((ProgressBar) activity.binding.primary).setProgress(progress);
                if (progress < 100) {
                    activity.handler.postDelayed(this, 20L);
                    return;
                }
                activity.isPaused = false;
                if (activity.countDownTimer != null) {
                    activity.countDownTimer.cancel();
                }
                activity.finishSession(false);
                activity.releasePlayer();
                activity.vibrate();
                ((ProgressBar) activity.binding.primary).setProgress(0);
                activity.resetToStart();
                return;
            }
            case 12: {
                // Takes the current filtered values as one sample of each line, then re-posts
                // itself; onPause removes it.
                AccelerometerSensorActivity activity = (AccelerometerSensorActivity) this.target;
                if (activity.binding == null) {
                    return;
                }
                float x = activity.sampleCount++;
                addSample(activity.xValues, x, activity.filteredX);
                addSample(activity.yValues, x, activity.filteredY);
                addSample(activity.zValues, x, activity.filteredZ);
                addSample(activity.accelerationValues, x, activity.acceleration);
                activity.updateChart(activity.xValues, activity.yValues, activity.zValues, activity.accelerationValues);
                activity.handler.postDelayed(this, SENSOR_REFRESH_INTERVAL);
                return;
            }
            case 13: {
                LightSensorActivity activity = (LightSensorActivity) this.target;
                if (activity.binding == null) {
                    return;
                }
                addSample(activity.lightValues, activity.sampleCount++, activity.filteredLight);
                activity.updateChart(activity.lightValues);
                activity.handler.postDelayed(this, SENSOR_REFRESH_INTERVAL);
                return;
            }
            case 19: {
                // pauseTime holds the time shown, so a pause can keep it as elapsedTime.
                ScoreboardActivity activity = (ScoreboardActivity) this.target;
                if (!activity.running) {
                    return;
                }
                activity.pauseTime = SystemClock.uptimeMillis() - activity.startTime;
                long seconds = activity.pauseTime / 1000;
                ((TextView) activity.views.timeText).setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
                activity.handler.postDelayed(this, 1000L);
                return;
            }
            case 21: {
                // One step: the gesture of the point at stepIndex, repeated repeatCount times with
                // its delay between them; then AutoClickStepRunnable 3 moves to the next step, or,
                // after the last step, 1 starts the next cycle loopInterval ms later. loopCount 0
                // loops until stopped.
                AutoClickService service = (AutoClickService) this.target;
                if (!service.running || service.stepPending) {
                    return;
                }
                ArrayList<Integer> order = service.executionOrder;
                if (order.isEmpty()) {
                    service.stopClicking();
                    return;
                }
                if (service.stepIndex >= order.size()) {
                    service.stepIndex = 0;
                }
                service.stepPending = true;
                service.updateProgress();
                ClickPointConfig config = service.pointConfigs.get(order.get(service.stepIndex));
                long time = 0;
                if (config != null) {
                    int total = Math.max(1, config.getRepeatCount());
                    long interval = Math.max(1, config.getDuration()) + Math.max(0, config.getDelay());
                    for (int i = 0; i < total; i++) {
                        service.handler.postDelayed(new BackgroundTaskRunnable(service, config, i, total, 4), time);
                        time += interval;
                    }
                }
                if (service.stepIndex < order.size() - 1) {
                    service.handler.postDelayed(new AutoClickStepRunnable(service, 3), time);
                    return;
                }
                service.cycleCount++;
                if (service.loopCount > 0 && service.cycleCount >= service.loopCount) {
                    service.handler.postDelayed(() -> {
                        if (service.running) {
                            service.stopClicking();
                        }
                    }, time);
                    return;
                }
                service.handler.postDelayed(new AutoClickStepRunnable(service, 1), time + service.loopInterval);
                return;
            }
            default:
                return;
        }
    }
}
