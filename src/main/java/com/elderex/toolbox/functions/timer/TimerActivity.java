/*
 * Countdown screen. onCreate inflates the layout, looks up each required view and builds the
 * binding from them. It limits the pickers to 0–23 hours and 0–59 minutes and seconds, each shown
 * with a two-digit formatter. It sizes the circular indicator from the screen width and sends
 * start-button and navigation clicks to TimerClickListener. countDownTimer, running and
 * mediaPlayer are shared with resetTimerUi and onDestroy, which cancel the timer and release the
 * player.
 */
package com.elderex.toolbox.functions.timer;

import app.ThemedActivity;

import app.binding.ActivityDownloadBinding;

import app.timer.TimerClickListener;
import app.timer.TimerHideRunnable;
import app.timer.TwoDigitFormatter;

import views.ViewFinder;

import com.elderex.toolbox.R;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * 定时器页面
 * 提供倒计时功能，支持设置时分秒
 */
public class TimerActivity extends ThemedActivity {
    public static final int defaultValue = 0;

    /**
     * Released and set to null in onDestroy, so whatever assigns it hands ownership to this
     * activity for the rest of its life.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Assigned only after every view lookup succeeds, so it stays null if onCreate throws.
     */
    public ActivityDownloadBinding binding;

    // 倒计时器对象
    public CountDownTimer countDownTimer;
    // 是否正在运行
    public boolean running = false;
    public long remainingMillis = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null parent and attachToRoot false, inflate returns the layout's own root, which
        // is later cast to ConstraintLayout and made the content view.
        View view = getLayoutInflater().inflate(2131558684, null, false);
        // missingId is updated just before each lookup, so when one returns null the chain falls
        // through holding that view's ID. For example, a missing minute picker leaves missingId at
        // the minute picker's ID, and the exception names exactly that view.
        int missingId = 2131362399;
        CircularProgressIndicator progressIndicator =
                (CircularProgressIndicator) ViewFinder.findChildViewById(view, 2131362399);
        if (progressIndicator != null) {
            missingId = 2131362527;
            ConstraintLayout timerLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, 2131362527);
            if (timerLayout != null) {
                missingId = 2131362528;
                TextView timeText = (TextView) ViewFinder.findChildViewById(view, 2131362528);
                if (timeText != null) {
                    missingId = 2131362975;
                    NumberPicker hourPicker = (NumberPicker) ViewFinder.findChildViewById(view, 2131362975);
                    if (hourPicker != null) {
                        missingId = 2131363436;
                        NumberPicker minutePicker = (NumberPicker) ViewFinder.findChildViewById(view, 2131363436);
                        if (minutePicker != null) {
                            missingId = 2131363630;
                            LinearLayout controlsLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131363630);
                            if (controlsLayout != null) {
                                missingId = 2131364105;
                                NumberPicker secondPicker = (NumberPicker) ViewFinder.findChildViewById(view, 2131364105);
                                if (secondPicker != null) {
                                    missingId = 2131364229;
                                    MaterialButton startButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131364229);
                                    if (startButton != null) {
                                        missingId = 2131364469;
                                        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                                        if (toolbar != null) {
                                            // The cast only holds while the layout's root element
                                            // is a ConstraintLayout; any other root would fail
                                            // here with a ClassCastException.
                                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                                            binding = new ActivityDownloadBinding(rootLayout, progressIndicator,
                                                    timerLayout, timeText, hourPicker, minutePicker, controlsLayout,
                                                    secondPicker, startButton, toolbar);
                                            // The content view is set only once all ten views are
                                            // known, so the screen never shows a half-bound
                                            // layout.
                                            setContentView(rootLayout);
                                            ((MaterialToolbar) binding.toolbar).setTitle("计时器");
                                            ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new TimerClickListener(this, 1));

                                            // 初始化界面组件
                                            ((TextView) binding.timeText).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mitype2019-70.ttf"));

                                            // 设置数字选择器
                                            ((NumberPicker) binding.hourPicker).setMinValue(0);
                                            ((NumberPicker) binding.hourPicker).setMaxValue(23);
                                            ((NumberPicker) binding.hourPicker).setFormatter(new TwoDigitFormatter(0));

                                            ((NumberPicker) binding.minutePicker).setMinValue(0);
                                            ((NumberPicker) binding.minutePicker).setMaxValue(59);
                                            ((NumberPicker) binding.minutePicker).setFormatter(new TwoDigitFormatter(1));

                                            ((NumberPicker) binding.secondPicker).setMinValue(0);
                                            ((NumberPicker) binding.secondPicker).setMaxValue(59);
                                            ((NumberPicker) binding.secondPicker).setFormatter(new TwoDigitFormatter(2));

                                            // 设置圆形进度条大小为屏幕宽度的80%
                                            int screenWidth = getResources().getDisplayMetrics().widthPixels;
                                            // Worked example: a 1080 px wide screen gives 864 px.
                                            // The int cast truncates toward zero, so 1081 px gives
                                            // 864.8 and then 864.
                                            int progressBarSize = (int) (screenWidth * 0.8);
                                            ((CircularProgressIndicator) binding.progressIndicator).setIndicatorSize(progressBarSize);

                                            // 设置播放按钮点击事件
                                            ((MaterialButton) binding.startButton).setOnClickListener(new TimerClickListener(this, 0));
                                            // Returning here skips the throw below, so reaching
                                            // the throw always means some lookup returned null.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // identifies the missing view in readable terms.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 释放资源，防止内存泄漏
        if (countDownTimer != null) {
            // Cancelling stops any pending tick or finish callbacks, so the countdown cannot touch
            // views after the activity is destroyed.
            countDownTimer.cancel();
        }

        if (mediaPlayer != null) {
            // Setting the field to null after release stops a released player from being used
            // again, since calls on a released MediaPlayer fail with IllegalStateException.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 重置定时器界面到初始状态
     * 淡入控制区域，淡出倒计时布局，并恢复开始按钮
     */
    public final void resetTimerUi() {
        // 如果计时器正在运行，停止它
        if (countDownTimer != null) {
            // The timer reference is kept, only cancelled. The controls are then snapped to alpha
            // 0 and 100 px lower and animated to alpha 1 and offset 0 over 300 ms. At the same
            // time the countdown layout animates the opposite way. TimerHideRunnable runs only
            // when that fade-out ends, so any work it does happens after the countdown is
            // invisible.
            countDownTimer.cancel();
        }
        // 重置运行状态
        running = false;

        // 淡入控制区域
        ((LinearLayout) binding.controlsLayout).setAlpha(0f);
        ((LinearLayout) binding.controlsLayout).setTranslationY(100f);
        ((LinearLayout) binding.controlsLayout).setVisibility(View.VISIBLE);
        ((LinearLayout) binding.controlsLayout).animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(300)
                .setInterpolator(new android.view.animation.DecelerateInterpolator())
                .start();

        ((ConstraintLayout) binding.countdownLayout).animate()
                .alpha(0f)
                .translationY(100f)
                .setDuration(300)
                .setInterpolator(new android.view.animation.DecelerateInterpolator())
                .withEndAction(new TimerHideRunnable(this, 1))
                .start();

        // 更新开始按钮为播放图标
        ((MaterialButton) binding.startButton).setIconResource(R.drawable.ic_baseline_play_arrow_24);
        ((MaterialButton) binding.startButton).setText("开始");
    }
}
