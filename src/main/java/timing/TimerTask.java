package timing;

import android.view.View;

import com.elderex.toolbox.functions.water.waterActivity;

/**
 * The timed run of a screen on its own thread; kind 12 is waterActivity's water-eject run. It
 * counts the screen's progress up to 100 %, one percent every STEP_MILLIS, and shows it on the
 * screen's title; at 100 % playback pauses and the start button comes back ("再次退水"). The run
 * stops early once the screen is destroyed.
 */
public final class TimerTask extends Thread {
    /** Time of one percent of the run, in ms. */
    public static final long STEP_MILLIS = 300L;

    public final Object target;
    public final int kind;

    public TimerTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        waterActivity activity = (waterActivity) this.target;
        while (activity.progress < 100 && !activity.destroyed) {
            try {
                Thread.sleep(STEP_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
            activity.progress++;
            activity.handler.post(() -> activity.binding.title.setText(activity.progress + "%"));
        }
        if (!activity.destroyed) {
            activity.handler.post(() -> {
                activity.mediaPlayer.pause();
                if (activity.vibrator != null) {
                    activity.vibrator.cancel();
                }
                activity.binding.toolbar.setSubtitle("");
                activity.binding.button.setText("再次退水");
                activity.binding.button.setVisibility(View.VISIBLE);
                activity.binding.icon.setVisibility(View.VISIBLE);
                activity.binding.spreadView.setVisibility(View.INVISIBLE);
                activity.binding.title.setVisibility(View.INVISIBLE);
            });
        }
    }
}
