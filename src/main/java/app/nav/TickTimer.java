/*
 * Counts down in one-second ticks for four screens, chosen by kind. Kind 0 drives the
 * finger-roulette countdown and then its pulse animation, kind 1 a delayed call display, kind 2 a
 * timer with an alarm sound, and any other kind a Pomodoro cycle. onTick refreshes each screen's
 * remaining-time display, and onFinish runs its completion step. The owner is held as a
 * ThemedActivity and cast to the screen type in each case, so a mismatched kind throws
 * ClassCastException.
 */
package app.nav;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ThemedActivity;
import app.voice.PlaybackCompletionListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.elderex.toolbox.functions.Noise.RippleView;
import com.elderex.toolbox.functions.call.CallDisplayActivity;
import com.elderex.toolbox.functions.fingerroulette.FingerRouletteActivity;
import com.elderex.toolbox.functions.pomodoro.PomodoroActivity;
import com.elderex.toolbox.functions.timer.TimerActivity;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class TickTimer extends CountDownTimer {
    public final int kind;
    public final ThemedActivity owner;

    /**
     * The caller supplies the duration; the tick interval is fixed at 1000 ms.
     */
    public TickTimer(ThemedActivity activity, long millisInFuture, int kind) {
        super(millisInFuture, 1000);
        this.kind = kind;
        this.owner = activity;
    }

    @Override
    public final void onFinish() {
        Object target = this.owner;
        switch (this.kind) {
            case 0:
                FingerRouletteActivity fingerRouletteActivity = (FingerRouletteActivity) target;
                fingerRouletteActivity.resultView.setVisibility(android.view.View.GONE);
                fingerRouletteActivity.isPicking = true;
                // With no ripples, the roulette resets instead of animating.
                int size = fingerRouletteActivity.ripples.size();
                if (size == 0) {
                    fingerRouletteActivity.resetRoulette();
                    return;
                }
                // eight rounds of 625 ms, each ripple pulsing in turn within a round
                int step = 625 / size;
                java.util.ArrayList animators = new java.util.ArrayList();
                for (int round = 0; round < 8; round++) {
                    for (int index = 0; index < size; index++) {
                        RippleView rippleView = fingerRouletteActivity.ripples.get(index);
                        AnimatorSet animatorSet = new AnimatorSet();
                        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleView, android.view.View.SCALE_X, new float[]{1.0f, 1.5f});
                        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleView, android.view.View.SCALE_Y, new float[]{1.0f, 1.5f});
                        // halfStep also truncates, so a grow plus shrink lasts at most one step.
                        // With seven ripples the step is 89 ms and the pair takes 88 ms.
                        long halfStep = (long) (step / 2);
                        scaleXAnimator.setDuration(halfStep);
                        scaleYAnimator.setDuration(halfStep);
                        // REVERSE with one repeat, so each ripple grows to 1.5 and shrinks back to
                        // 1.0 within one step.
                        scaleXAnimator.setRepeatMode(ValueAnimator.REVERSE);
                        scaleYAnimator.setRepeatMode(ValueAnimator.REVERSE);
                        scaleXAnimator.setRepeatCount(1);
                        scaleYAnimator.setRepeatCount(1);
                        animatorSet.playTogether(new Animator[]{scaleXAnimator, scaleYAnimator});
                        animatorSet.setStartDelay((long) ((index * step) + (round * 625)));
                        animators.add(animatorSet);
                    }
                }
                // The combined set is kept on the activity, and RouletteAnimatorListener kind 0
                // picks the winner when the whole set ends.
                fingerRouletteActivity.animatorSet = new AnimatorSet();
                fingerRouletteActivity.animatorSet.playTogether(animators);
                fingerRouletteActivity.animatorSet.addListener(new RouletteAnimatorListener(fingerRouletteActivity, 0));
                fingerRouletteActivity.animatorSet.start();
                return;
            case 1:
                CallDisplayActivity callDisplayActivity = (CallDisplayActivity) target;
                callDisplayActivity.delayActive = false;
                ((ConstraintLayout) callDisplayActivity.binding.rowCopy).setVisibility(android.view.View.GONE);
                callDisplayActivity.playRingtoneAndVibrate();
                return;
            case 2:
                TimerActivity timerActivity = (TimerActivity) target;
                try {
                    MediaPlayer mediaPlayer = timerActivity.mediaPlayer;
                    if (mediaPlayer != null) {
                        // Any earlier player is released before a new one replaces it, so only one
                        // player is held.
                        mediaPlayer.release();
                    }
                    timerActivity.mediaPlayer = MediaPlayer.create(timerActivity.self, 2131886085);
                    timerActivity.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, 3));
                    timerActivity.mediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                timerActivity.resetTimerUi();
                return;
            default:
                PomodoroActivity pomodoroActivity = (PomodoroActivity) target;
                // finishSession(true) runs first for every mode, before the mode advances.
                pomodoroActivity.finishSession(true);
                // Mode 1 is the focus session, and savedState counts finished focus sessions.
                if (pomodoroActivity.timerMode == 1) {
                    pomodoroActivity.savedState++;
                    pomodoroActivity.vibrate();
                    if (pomodoroActivity.whiteNoiseEnabled) {
                        MediaPlayer mediaPlayer2 = pomodoroActivity.mediaPlayer;
                        if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
                            pomodoroActivity.releasePlayer();
                        }
                    }
                    // every longBreakInterval-th focus session is followed by a long break
                    if (pomodoroActivity.savedState % pomodoroActivity.longBreakInterval == 0) {
                        pomodoroActivity.timerMode = 3;
                        // Minutes convert to milliseconds in int arithmetic before widening, so 15
                        // minutes becomes 900000.
                        pomodoroActivity.updateTimerText((long) (pomodoroActivity.longBreakMinutes * 60000));
                        ((MaterialButton) pomodoroActivity.binding.loader).setText("开始长休息");
                        ((ProgressBar) pomodoroActivity.binding.primary).setProgress(0);
                    } else {
                        pomodoroActivity.timerMode = 2;
                        pomodoroActivity.updateTimerText((long) (pomodoroActivity.shortBreakMinutes * 60000));
                        ((MaterialButton) pomodoroActivity.binding.loader).setText("开始短休息");
                        ((ProgressBar) pomodoroActivity.binding.primary).setProgress(0);
                    }
                } else {
                    // Any mode other than 1, such as a short or long break, returns to focus mode
                    // 1.
                    pomodoroActivity.timerMode = 1;
                    pomodoroActivity.updateTimerText((long) (pomodoroActivity.focusDurationMinutes * 60000));
                    ((MaterialButton) pomodoroActivity.binding.loader).setText("继续专注");
                    ((ProgressBar) pomodoroActivity.binding.primary).setProgress(0);
                    if (pomodoroActivity.whiteNoiseEnabled) {
                        MediaPlayer mediaPlayer3 = pomodoroActivity.mediaPlayer;
                        if (mediaPlayer3 != null && mediaPlayer3.isPlaying()) {
                            pomodoroActivity.releasePlayer();
                        }
                    }
                    pomodoroActivity.vibrate();
                }
                // resetToStart runs after either branch, once the next mode and its text are set.
                pomodoroActivity.resetToStart();
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        ThemedActivity activity = this.owner;
        switch (this.kind) {
            case 0:
                ((FingerRouletteActivity) activity).resultView.setText(String.valueOf((millisUntilFinished / 1000) + 1));
                return;
            case 1:
                ((TextView) ((CallDisplayActivity) activity).binding.rowRgb).setText(String.format(Locale.getDefault(), "%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60)}));
                return;
            case 2:
                TimerActivity timerActivity = (TimerActivity) activity;
                timerActivity.getClass();
                // For 3725500 ms, hours is 1 and the remainder 125500 gives 2 minutes and 5
                // seconds, shown as 01:02:05.
                int hours = (int) (millisUntilFinished / 3600000);
                int hourRemainder = (int) (millisUntilFinished % 3600000);
                int minutes = hourRemainder / 60000;
                int seconds = (hourRemainder % 60000) / 1000;
                ((TextView) timerActivity.binding.timeText).setText(String.format("%02d:%02d:%02d", new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)}));
                ((CircularProgressIndicator) timerActivity.binding.progressIndicator).setProgress((int) ((((float) millisUntilFinished) / timerActivity.remainingMillis) * 100.0f));
                return;
            default:
                PomodoroActivity pomodoroActivity = (PomodoroActivity) activity;
                pomodoroActivity.getClass();
                pomodoroActivity.updateTimerText(millisUntilFinished);
                return;
        }
    }

    /**
     * A fixed three-second roulette countdown using kind 0.
     */
    public TickTimer(FingerRouletteActivity activity) {
        super(3000, 1000);
        this.kind = 0;
        this.owner = activity;
    }
}
