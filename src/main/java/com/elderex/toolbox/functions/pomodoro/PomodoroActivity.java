/*
 * Runs a full-screen focus timer: onCreate inflates the layout, checks every required view, wraps
 * them in a binding object, loads durations and toggles from MMKV, and wires up the toolbar, the
 * start button, the timer text and a gesture-driven touch area. The shared fields running,
 * timerMode, the three durations, keepScreenOn and whiteNoiseEnabled steer onResume and
 * resetToStart. When idle, these show the toolbar and reset the displayed time. When running,
 * onResume hides the toolbar, keeps the screen on and restores white noise. A random color picked
 * at creation is reapplied to the toolbar, button, text and menu icons. onPause persists settings,
 * and onDestroy closes an open session record, cancels the timer and pending handler work, and
 * releases the media player.
 */
package com.elderex.toolbox.functions.pomodoro;

import app.ThemedActivity;

import app.cache2.TaskRunnable;

import app.favor.ui.DeferredTaskRunnable;

import app.callbacks3.CallbackDispatcher;

import app.media2.MediaErrorListener;

import app.nav.TickTimer;

import app.pomodoro.listeners.LoopCompletionListener;
import app.pomodoro.listeners.PomodoroClickListener;
import app.pomodoro.listeners.OnWhiteNoiseSelectedListener;
import app.pomodoro.listeners.PomodoroSyncUtils;
import app.pomodoro.listeners.ToolbarHideRunnable;
import app.pomodoro.listeners.WhiteNoiseFragment;

import app.touch.ActivityTouchListener;

import app.typeloader.TypeDeserializer;

import app.util.AppUtils;

import app.dispatch6.CompatHelpers;

import display.CutoutHelper;

import gestures.PomodoroHolder;

import results.ResultCallback;

import app.ref.ActivityRef;

import views.ViewFinder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.database.PomodoroRecord;
import com.tencent.mmkv.MMKV;

import androidx.activity.result.ActivityResultLauncher;

import insets.InsetsHelper;

import whitenoise.NoiseTrack;

import java.io.File;
import java.util.Date;
import java.util.Random;

public class PomodoroActivity extends ThemedActivity implements OnWhiteNoiseSelectedListener {
    /**
     * Assigned 0 in the static block below; savedState starts from it.
     */
    public static final int IDLE_STATE;
    public TypeDeserializer binding;
    public boolean running = false;
    public CountDownTimer countDownTimer;
    public long remainingMillis;
    public int focusDurationMinutes = 25;
    public int shortBreakMinutes = 5;
    public int longBreakMinutes = 15;
    public int longBreakInterval = 4;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean isPaused = false;
    /**
     * Selects which duration an idle screen shows: 1 uses focusDurationMinutes, 2
     * shortBreakMinutes and 3 longBreakMinutes; any other value leaves the timer text unchanged.
     */
    public int timerMode = 1;
    public int savedState = IDLE_STATE;
    public boolean keepScreenOn = false;
    public boolean whiteNoiseEnabled = false;
    public MediaPlayer mediaPlayer;
    public Vibrator vibrator;
    public NoiseTrack whiteNoiseItem;
    /**
     * Set by the first back press while running; a second back press while it is still set ends
     * the session and leaves.
     */
    public boolean exitPending = false;
    public Date sessionStart;
    public PomodoroRecord currentRecord;
    public MMKV settings;
    public WhiteNoiseFragment sessionTracker;
    /**
     * 0 means no color has been picked yet, and onResume and updateMenu skip tinting while it is
     * 0. Color.HSVToColor returns an opaque color, so after pickRandomColor the value is never 0.
     */
    public int currentThemeColor;

    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(14));
    public final TaskRunnable finishCallback = new TaskRunnable(this, 8);

    static {
        IDLE_STATE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cutout handling is applied only on API 28 and later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            CutoutHelper.onMove(getWindow().getAttributes());
        }

        View root = getLayoutInflater().inflate(2131558627, null, false);
        // Holds the ID currently being looked up, so the exception after the nested checks names
        // the first view that is absent; each successful lookup moves it on to the next ID.
        int missingId = 2131361986;
        View backgroundView = ViewFinder.findChildViewById(root, 2131361986);
        if (backgroundView != null) {
            missingId = 2131362268;
            // This view is only checked for presence; it is not passed to the binding.
            if ((LinearLayout) ViewFinder.findChildViewById(root, 2131362268) != null) {
                missingId = 2131362281;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(root, 2131362281);
                if (progressBar != null) {
                    missingId = 2131363651;
                    ConstraintLayout touchArea = (ConstraintLayout) ViewFinder.findChildViewById(root, 2131363651);
                    if (touchArea != null) {
                        missingId = 2131364229;
                        MaterialButton startButton = (MaterialButton) ViewFinder.findChildViewById(root, 2131364229);
                        if (startButton != null) {
                            missingId = 2131364438;
                            TextView timerText = (TextView) ViewFinder.findChildViewById(root, 2131364438);
                            if (timerText != null) {
                                missingId = 2131364446;
                                TextView statusText = (TextView) ViewFinder.findChildViewById(root, 2131364446);
                                if (statusText != null) {
                                    missingId = 2131364469;
                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, 2131364469);
                                    if (toolbar != null) {
                                        ConstraintLayout rootLayout = (ConstraintLayout) root;
                                        // Later code casts binding.cache to Toolbar,
                                        // binding.loader to MaterialButton, binding.primary to
                                        // ProgressBar, binding.holder to ConstraintLayout,
                                        // binding.secondary to View, and binding.tertiary and
                                        // binding.listing to TextView, so the constructor's
                                        // argument order must keep those pairings.
                                        binding = new TypeDeserializer(rootLayout, backgroundView, progressBar,
                                                touchArea, startButton, timerText, statusText, toolbar);
                                        setContentView(rootLayout);

                                        settings = MMKV.defaultMMKV();
                                        // The defaults match the field initializers, so a first
                                        // run with no stored keys shows 25:00 with intervals of 5,
                                        // 15 and 4.
                                        focusDurationMinutes = settings.getInt("focus_duration", 25);
                                        shortBreakMinutes = settings.getInt("short_break_duration", 5);
                                        longBreakMinutes = settings.getInt("long_break_duration", 15);
                                        longBreakInterval = settings.getInt("long_break_interval", 4);
                                        keepScreenOn = settings.getBoolean("screen_always_on", false);
                                        whiteNoiseEnabled = settings.getBoolean("white_noise_enabled", false);
                                        settings.getString("white_noise_name", null);

                                        ((Toolbar) binding.cache).setTitle("番茄专注");
                                        ((Toolbar) binding.cache).setNavigationOnClickListener(new PomodoroClickListener(this, 1));
                                        ((Toolbar) binding.cache).inflateMenu(2131689516);
                                        // currentThemeColor is still 0 here, so the icons are not
                                        // tinted yet; onResume, which runs after onCreate, tints
                                        // them once the color exists.
                                        updateMenu();
                                        ((Toolbar) binding.cache).setClickable(true);
                                        ((Toolbar) binding.cache).setEnabled(true);
                                        ((Toolbar) binding.cache).setOnMenuItemClickListener(new CallbackDispatcher(this, 6));

                                        ((TextView) binding.tertiary).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mitype2019-70.ttf"));
                                        ((TextView) binding.tertiary).setTextSize(100);
                                        // With the default of 25 minutes, this is 25 * 60 * 1000 =
                                        // 1,500,000 ms, which displays as "25:00".
                                        updateTimerText(focusDurationMinutes * 60 * 1000);
                                        ((ProgressBar) binding.primary).setProgress(0);
                                        ((MaterialButton) binding.loader).setText("开始专注");

                                        ((TextView) binding.tertiary).setOnClickListener(new PomodoroClickListener(this, 2));
                                        ((MaterialButton) binding.loader).setOnClickListener(new PomodoroClickListener(this, 0));

                                        // Touches on the touch area go through
                                        // ActivityTouchListener into this GestureDetector, which
                                        // reports gestures to the PomodoroHolder listener.
                                        PomodoroHolder gestureListener = new PomodoroHolder(this, 2);
                                        GestureDetector gestureDetector = new GestureDetector(this, gestureListener);
                                        ActivityTouchListener touchListener = new ActivityTouchListener(1, this, gestureDetector);
                                        ((ConstraintLayout) binding.holder).setOnTouchListener(touchListener);

                                        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

                                        sessionTracker = new WhiteNoiseFragment();

                                        // Must run after the binding exists, because it tints the
                                        // bound views.
                                        pickRandomColor();

                                        hideSystemUi();

                                        ((Toolbar) binding.cache).setAlpha(0);
                                        ((Toolbar) binding.cache).setClickable(true);
                                        ((Toolbar) binding.cache).setEnabled(true);
                                        // The toolbar alpha was just set to 0, so showToolbar's
                                        // early return, which needs VISIBLE and alpha 1, does not
                                        // fire and the toolbar fades in.
                                        showToolbar();

                                        if (keepScreenOn && running) {
                                            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                        }

                                        new Thread(new DeferredTaskRunnable(5)).start();
                                        new ActivityRef(this, 9).start();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; the message uses the resource name of the ID
        // that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    public final void applyButtonColor(int color) {
        ((MaterialButton) binding.loader).setTextColor(color);
        ((MaterialButton) binding.loader).setIconTint(ColorStateList.valueOf(color));

        // Keeps the RGB of the theme color with alpha 50 out of 255 (about 20%). For example,
        // 0xFF3366CC becomes argb(50, 0x33, 0x66, 0xCC), a faint tint behind solid text.
        int transparentColor = Color.argb(50,
                Color.red(color), Color.green(color), Color.blue(color));
        ((MaterialButton) binding.loader).setBackgroundTintList(ColorStateList.valueOf(transparentColor));
    }

    /**
     * Tints the timer and status text and the progress fill with the theme color, while the
     * progress track is always white.
     */
    public final void applyTextColor(int color) {
        ((TextView) binding.tertiary).setTextColor(color);
        ((TextView) binding.listing).setTextColor(color);

        ((ProgressBar) binding.primary).setProgressTintList(ColorStateList.valueOf(color));
        ((ProgressBar) binding.primary).setProgressBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
    }

    public final void applyToolbarColor(int color) {
        ((Toolbar) binding.cache).setTitleTextColor(color);

        // The navigation icon is null-checked before tinting; the overflow icon below is tinted
        // without a check.
        if (((Toolbar) binding.cache).getNavigationIcon() != null) {
            ((Toolbar) binding.cache).getNavigationIcon().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }

        ((Toolbar) binding.cache).getOverflowIcon().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }

    /**
     * Skips work when the toolbar is already fully shown, so repeated calls do not restart the
     * animation. Otherwise it starts half its height above its place at alpha 0 and slides and
     * fades in over 300 ms.
     */
    public final void showToolbar() {
        if (((Toolbar) binding.cache).getVisibility() == View.VISIBLE && ((Toolbar) binding.cache).getAlpha() == 1) {
            return;
        }

        ((Toolbar) binding.cache).setVisibility(View.VISIBLE);
        ((Toolbar) binding.cache).setAlpha(0);
        ((Toolbar) binding.cache).setTranslationY(-((Toolbar) binding.cache).getHeight() / 2f);
        ((Toolbar) binding.cache).setClickable(true);
        ((Toolbar) binding.cache).setEnabled(true);

        ((Toolbar) binding.cache).animate()
                .alpha(1)
                .translationY(0)
                .setDuration(300)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
    }

    /**
     * Fades the toolbar out and slides it up by half its height over 300 ms; ToolbarHideRunnable
     * runs only after the animation ends. It returns early only when the toolbar is already GONE.
     */
    public final void hideToolbar() {
        if (((Toolbar) binding.cache).getVisibility() == View.GONE) {
            return;
        }

        ((Toolbar) binding.cache).animate()
                .alpha(0f)
                .translationY(-((Toolbar) binding.cache).getHeight() / 2f)
                .setDuration(300)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(new ToolbarHideRunnable(this, 0))
                .start();
    }

    public final void hideSystemUi() {
        // API 30 and later hide both bar types through WindowInsetsController. Older versions use
        // the legacy flags, where IMMERSIVE_STICKY lets the bars reappear briefly on a swipe and
        // then hide again.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            final WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                InsetsHelper.applyAppearance(insetsController);
            }
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                            | android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    public final void pickRandomColor() {
        Random random = new Random();
        // Hue ranges over 0–360, saturation over 0.7–1.0, and the third entry, used as HSV value
        // (brightness), over 0.4–0.7. For example, if each nextFloat returns 0.5, the result is
        // hue 180, saturation 0.85 and value 0.55.
        float hue = random.nextFloat() * 360;
        float saturation = 0.7f + (random.nextFloat() * 0.3f);
        float lightness = 0.4f + (random.nextFloat() * 0.3f);
        int randomColor = Color.HSVToColor(new float[]{hue, saturation, lightness});

        // The background gets the color at 20% view alpha, so it stays faint behind the timer
        // while the controls use it at full strength.
        currentThemeColor = randomColor;
        ((View) binding.secondary).setBackgroundColor(randomColor);
        ((View) binding.secondary).setAlpha(0.2f);

        applyToolbarColor(currentThemeColor);
        applyButtonColor(currentThemeColor);
        applyTextColor(currentThemeColor);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-hidden on each resume because the system bars can come back while the activity is
        // away.
        hideSystemUi();

        if (running) {
            hideToolbar();
            if (keepScreenOn) {
                getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            // Restores white noise only when it is enabled but nothing is playing, for example
            // after the player was released.
            if (whiteNoiseEnabled && (whiteNoiseItem == null || mediaPlayer == null || !mediaPlayer.isPlaying())) {
                String whiteNoiseName = settings.getString("white_noise_name", null);
                if (whiteNoiseName != null) {
                    NoiseTrack item = null;
                    // An unknown name leaves item null, which sends control to the else branch
                    // below and turns white noise off.
                    switch (whiteNoiseName) {
                        case "时钟":
                            item = new NoiseTrack("时钟", "https://cdn.whitenoise.example/WhiteNoise/时钟.mp3", 2131231212);
                            break;
                        case "海浪":
                            item = new NoiseTrack("海浪", "https://cdn.whitenoise.example/WhiteNoise/近海.mp3", 2131231743);
                            break;
                        case "溪流":
                            item = new NoiseTrack("溪流", "https://cdn.whitenoise.example/WhiteNoise/溪流.mp3", 2131231578);
                            break;
                        case "篝火":
                            item = new NoiseTrack("篝火", "https://cdn.whitenoise.example/WhiteNoise/炉火.mp3", 2131231327);
                            break;
                        case "钢琴":
                            item = new NoiseTrack("钢琴", "https://cdn.whitenoise.example/WhiteNoise/钢琴.mp3", 2131231536);
                            break;
                        case "雨声":
                            item = new NoiseTrack("雨声", "https://cdn.whitenoise.example/WhiteNoise/夏雨.mp3", 2131231556);
                            break;
                        case "雷声":
                            item = new NoiseTrack("雷声", "https://cdn.whitenoise.example/WhiteNoise/雷.mp3", 2131231668);
                            break;
                        case "鸟鸣":
                            item = new NoiseTrack("鸟鸣", "https://cdn.whitenoise.example/WhiteNoise/鸟鸣.mp3", 2131231139);
                            break;
                    }

                    if (item != null) {

                        // The cache file name is the last path segment of the track URL. Playback
                        // resumes only if that file already sits in the cache directory; nothing
                        // is downloaded here.
                        String filename = item.url.substring(item.url.lastIndexOf("/") + 1);
                        item.filePath = self.getCacheDir().getAbsolutePath() + "/" + filename;
                    }
                    if (item != null && new File(item.filePath).exists()) {
                        whiteNoiseItem = item;
                        whiteNoiseItem.downloaded = true;
                        startWhiteNoise(item);
                        updateMenu();
                    } else {
                        // A missing file or an unknown name disables white noise and removes the
                        // stored name before settings are saved.
                        whiteNoiseEnabled = false;
                        settings.remove("white_noise_name");
                        saveSettings();
                    }
                }
            }
        } else {
            showToolbar();
            getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // When idle, the display resets to the full length for the current mode, so duration
            // changes made while paused show up here.
            if (timerMode == 1) {
                updateTimerText(focusDurationMinutes * 60 * 1000);
            } else if (timerMode == 2) {
                updateTimerText(shortBreakMinutes * 60 * 1000);
            } else if (timerMode == 3) {
                updateTimerText(longBreakMinutes * 60 * 1000);
            }
        }

        ((Toolbar) binding.cache).setClickable(true);
        ((Toolbar) binding.cache).setEnabled(true);
        updateMenu();

        // Reapplies the theme color after resume, because view state such as icon filters may have
        // been reset.
        if (currentThemeColor != 0) {
            applyToolbarColor(currentThemeColor);
            applyButtonColor(currentThemeColor);
            applyTextColor(currentThemeColor);
            updateMenu();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUi();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        hideSystemUi();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // An unfinished session is closed first, so its record is saved when it lasted at least
        // one minute.
        if (running && currentRecord != null) {
            finishSession(false);
        }
        if (countDownTimer != null) countDownTimer.cancel();
        // Passing null removes every pending runnable, including the delayed back-press reset.
        handler.removeCallbacksAndMessages(null);
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        releasePlayer();
        // Any later path that dereferences binding would fail after this point.
        binding = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Persisting on every pause keeps the durations and toggles even if the process is killed
        // afterwards.
        saveSettings();
    }

    public final void vibrate() {
        if (vibrator != null && vibrator.hasVibrator()) {
            // API 26 and later use the VibrationEffect from CompatHelpers; older versions vibrate
            // for 50 ms.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                vibrator.vibrate(CompatHelpers.createDefaultVibration());
            } else {
                vibrator.vibrate(50);
            }
        }
    }

    public final void finishSession(boolean interrupted) {
        if (currentRecord != null) {
            Date end = new Date();
            currentRecord.setEndTime(end);
            currentRecord.setCompleted(interrupted);
            // Elapsed time is floored to whole minutes. For example, 90 s gives 1 and 59 s gives
            // 0.
            int actualDurationMinutes = (int) ((end.getTime() - currentRecord.getStartTime().getTime()) / (60 * 1000));
            // Sessions shorter than one minute are neither saved nor uploaded, but the record is
            // still cleared below.
            if (actualDurationMinutes >= 1) {
                // The duration is overwritten only when interrupted is false; otherwise the record
                // keeps the duration it already held.
                if (!interrupted) {
                    currentRecord.setDuration(actualDurationMinutes);
                }
                currentRecord.setHasSynced(false);
                currentRecord.save();
                PomodoroSyncUtils.getInstance().uploadRecord(currentRecord);
            }
            // Clearing the record makes a second call, such as onDestroy after a back-press exit,
            // do nothing.
            currentRecord = null;
            new Thread(new DeferredTaskRunnable(5)).start();
        }
    }

    public final void updateMenu() {
        Menu menu = ((Toolbar) binding.cache).getMenu();
        if (menu == null) {
            return;
        }
        // The first two items show only while running; the next, 2131361908 and 2131361877 show
        // only while idle; 2131361891 is always shown.
        menu.findItem(2131361900).setVisible(running);
        menu.findItem(2131361914).setVisible(running);
        menu.findItem(2131361913).setVisible(!running);
        menu.findItem(2131361891).setVisible(true);
        menu.findItem(2131361908).setVisible(!running);
        menu.findItem(2131361877).setVisible(!running);
        // Icons reflect the keep-screen-on and white-noise toggles
        menu.findItem(2131361900).setIcon(keepScreenOn ? 2131231596 : 2131231594);
        // The screen-on and white-noise icons each swap between two drawables based on their flag.
        menu.findItem(2131361914).setIcon(whiteNoiseEnabled ? 2131230955 : 2131230956);

        // Tints every item icon with the theme color; this is skipped until a color exists.
        if (((Toolbar) binding.cache).getMenu() != null && currentThemeColor != 0) {
            for (int i = 0; i < ((Toolbar) binding.cache).getMenu().size(); i++) {
                ((Toolbar) binding.cache).getMenu().getItem(i).getIcon().setColorFilter(
                        new PorterDuffColorFilter(currentThemeColor, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    @Override
    public final void onBackPressed() {
        if (running) {
            // Exiting while running needs two back presses; the first only sets exitPending and
            // shows a toast.
            if (exitPending) {
                finishSession(false);
                super.onBackPressed();
            } else {
                exitPending = true;
                AppUtils.showFadingToast(self, "再按一次退出专注");
                // ToolbarHideRunnable with mode 1 is posted 2000 ms after the first press.
                handler.postDelayed(new ToolbarHideRunnable(this, 1), 2000);
            }
        } else {
            super.onBackPressed();
        }
    }

    public final void saveSettings() {
        settings.putInt("focus_duration", focusDurationMinutes);
        settings.putInt("short_break_duration", shortBreakMinutes);
        settings.putInt("long_break_duration", longBreakMinutes);
        settings.putInt("long_break_interval", longBreakInterval);
        settings.putBoolean("screen_always_on", keepScreenOn);
        settings.putBoolean("white_noise_enabled", whiteNoiseEnabled);
        // The name is written only when a track is loaded, so a null item leaves any stored name
        // untouched.
        if (whiteNoiseItem != null) {
            settings.putString("white_noise_name", whiteNoiseItem.name);
        }
    }

    public final void startWhiteNoise(NoiseTrack item) {
        // Does nothing for a null item or one not yet downloaded, because playback reads only the
        // local filePath.
        if (item == null || !item.downloaded) {
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(item.filePath);
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new LoopCompletionListener(0));
            mediaPlayer.setOnErrorListener(new MediaErrorListener(this, 1));
        } catch (Exception e) {
            AppUtils.showFadingToast(self, "白噪音播放失败: " + e.getMessage());
            releasePlayer();
        }
    }

    public final void releasePlayer() {
        if (mediaPlayer != null) {
            // Calls on a player in a bad state can throw, so errors are swallowed. The finally
            // block always clears the field, which makes repeated calls harmless.
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            } catch (Exception ignored) {
            } finally {
                mediaPlayer = null;
            }
        }
    }

    public final void updateTimerText(long millis) {
        // Integer division drops partial seconds. For example, 1,499,999 ms gives 1499 s, which
        // shows as "24:59".
        int totalSeconds = (int) (millis / 1000);
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        // Minutes are not capped: 120 minutes prints "120:00".
        String timeText = String.format("%02d:%02d", minutes, seconds);
        ((TextView) binding.tertiary).setText(timeText);
    }

    public final void resetToStart() {
        running = false;
        showToolbar();
        ((TextView) binding.listing).setVisibility(View.GONE);
        ((ProgressBar) binding.primary).setVisibility(View.GONE);
        ((MaterialButton) binding.loader).setVisibility(View.VISIBLE);
        updateMenu(); // 确保菜单在重置时更新
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AnimatorSet animatorSet = new AnimatorSet();
        // Animates the timer text back to translation 0 and size 100 over 500 ms. getTextSize
        // returns pixels, so dividing by display density converts it back to the unit that
        // setTextSize(float) uses.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat((TextView) binding.tertiary, "translationY", ((TextView) binding.tertiary).getTranslationY(), 0);
        ObjectAnimator textSizeAnimator = ObjectAnimator.ofFloat((TextView) binding.tertiary, "textSize", ((TextView) binding.tertiary).getTextSize() / getResources().getDisplayMetrics().density, 100);
        translationAnimator.setDuration(500);
        textSizeAnimator.setDuration(500);
        translationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        textSizeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(translationAnimator, textSizeAnimator);
        animatorSet.start();
        // Uses the same mode-to-duration mapping as onResume, so the reset display shows the full
        // length of the current mode.
        if (timerMode == 1) {
            updateTimerText(focusDurationMinutes * 60 * 1000);
        } else if (timerMode == 2) {
            updateTimerText(shortBreakMinutes * 60 * 1000);
        } else if (timerMode == 3) {
            updateTimerText(longBreakMinutes * 60 * 1000);
        }
    }

    public final void startCountdown(long millis) {
        // Cancelling first ensures only one countdown ticks at a time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The started timer is stored so that the next call and onDestroy can cancel it.
        countDownTimer = new TickTimer(this, millis, 3).start();
    }
}
