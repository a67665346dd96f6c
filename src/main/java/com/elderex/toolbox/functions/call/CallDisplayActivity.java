/*
 * Shows a simulated incoming-call screen built from the extras that CallConfigActivity sends:
 * caller text, avatar, and a blurred copy of the wallpaper as background. If "delayMinutes" is
 * positive, a countdown TickTimer runs and a cancel row is shown; otherwise playRingtoneAndVibrate
 * rings at once. Ringing needs audio focus, and the ringtone is played through the speaker in
 * ringtone mode. stopRingtoneAndVibrate undoes all of this, and onDestroy calls it after stopping
 * the timer. delayActive and delayStartTime are shared between onCreate, onTouchEvent and
 * cancelDelayTrigger.
 */
package com.elderex.toolbox.functions.call;

import app.call.CallDisplayClickListener;
import app.call.CallAudioFocusListener;
import app.call.CallDisplayRunnable;

import app.binding.SettingsLayoutBinding;

import app.ThemedActivity;

import app.util.AppUtils;

import app.list.CompatHelper;

import app.adapter2.WheelLongClickListener;

import app.touch2.ActivityTouchListener;

import app.nav.TickTimer;

import app.blur.BitmapBlurUtil;

import views.ViewFinder;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.R;

import app.permission.PermissionChecker;

import java.util.Locale;

import app.audio.AudioFocusCompat;

public class CallDisplayActivity extends ThemedActivity {
    public SettingsLayoutBinding binding;
    public MediaPlayer ringtonePlayer;
    public Vibrator vibrator;
    public AudioManager audioManager;
    /**
     * Kept so the same request object can be abandoned in stopRingtoneAndVibrate on API 26 and up.
     */
    public AudioFocusRequest focusRequest;
    public CountDownTimer delayTimer;
    public boolean isActive = true;
    public int pendingDelay = 0;
    /**
     * True from the moment onCreate starts a countdown until cancelDelayTrigger clears it.
     * onTouchEvent only gives its hint while this is true.
     */
    public boolean delayActive = false;
    /**
     * Wall-clock time in milliseconds when the countdown began, read by onTouchEvent.
     */
    public long delayStartTime = 0;

    public boolean dismissed = false;
    public CallDisplayRunnable dismissListener;
    public static final int DEFAULT_DELAY = 0;

    /**
     * onDestroy removes every pending callback and message from this handler.
     */
    public Handler mainHandler;
    public CallDisplayRunnable callbackListener;
    public long lastTouchTime = 0;
    /**
     * Stored because abandonAudioFocus below API 26 needs the same listener instance that was used
     * in the request.
     */
    private CallAudioFocusListener legacyFocusListener;

    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }


    /**
     * delayTimer exists only when a delay was set, hence the null check. Calling finish() leads to
     * onDestroy, which also stops any sound and vibration.
     */
    public final void cancelDelayTrigger() {
        if (delayTimer != null) {
            delayTimer.cancel();
        }
        delayActive = false;
        binding.rowCopy.setVisibility(View.GONE);
        AppUtils.showFadingToast(self, "已取消延迟触发");
        finish();
    }

    public final void playRingtoneAndVibrate() {
        // Assigned before the ringtone check, so stopRingtoneAndVibrate restores the audio mode
        // even when the ringtone is turned off. A missing extra counts as enabled.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // 播放铃声
        if (getIntent().getBooleanExtra("ringtone", true)) {
            // An exception while setting up focus or the player is only logged, and vibration
            // below still runs.
            try {
                boolean hasFocus = false;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AudioFocusCompat.prepare();
                    focusRequest = CompatHelper.createAudioFocusRequestBuilder()
                            .setAudioAttributes(new AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .build())
                            .setOnAudioFocusChangeListener(new CallAudioFocusListener(this, 0))
                            .build();

                    // 请求成功时才播放音频
                    hasFocus = audioManager.requestAudioFocus(focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
                } else {
                    // Below API 26, focus is asked for on the ring stream as transient, so other
                    // audio can resume when it is released.
                    legacyFocusListener = new CallAudioFocusListener(this, 1);
                    hasFocus = audioManager.requestAudioFocus(legacyFocusListener,
                            AudioManager.STREAM_RING,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
                }

                // 未获得音频焦点时既不响铃也不震动
                if (!hasFocus) {
                    return;
                }

                // The ringtone mode and speakerphone are set before the player exists, so playback
                // uses the loudspeaker.
                audioManager.setMode(AudioManager.MODE_RINGTONE);
                audioManager.setSpeakerphoneOn(true);

                ringtonePlayer = MediaPlayer.create(this, R.raw.call, new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .build(), audioManager.generateAudioSessionId());
                // Looping keeps the call ringing until stopRingtoneAndVibrate stops and releases
                // the player.
                ringtonePlayer.setLooping(true);
                ringtonePlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // 震动
        if (getIntent().getBooleanExtra("vibration", true) && vibrator != null && vibrator.hasVibrator()) {
            // In the pattern {0, 1000, 1000}, the first entry is a 0 ms wait, followed by 1000 ms
            // of vibration and then a 1000 ms pause.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                VibrationEffect effect = CompatHelper.createWaveformEffect(new long[]{0, 1000, 1000});
                vibrator.vibrate(effect);
            } else {
                // Repeat index 0 loops the whole 2-second pattern until vibrator.cancel() is
                // called.
                vibrator.vibrate(new long[]{0, 1000, 1000}, 0);
            }
        }
    }

    /**
     * Clearing ringtonePlayer makes a second call skip the player. Focus is released with
     * whichever of focusRequest or legacyFocusListener fits the API level.
     */
    public final void stopRingtoneAndVibrate() {
        if (ringtonePlayer != null) {
            ringtonePlayer.stop();
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
        }

        if (audioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Use the compat version with the stored focus request
                if (focusRequest != null) {
                    AudioFocusCompat.abandon(audioManager, focusRequest);
                }
            } else {
                // For older versions
                if (legacyFocusListener != null) {
                    audioManager.abandonAudioFocus(legacyFocusListener);
                }
            }
            // Runs whenever playRingtoneAndVibrate has run, even if focus was refused, so the
            // audio mode always returns to normal.
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsLayoutBinding.inflateCallDisplay(getLayoutInflater());
        setContentView(binding.getRoot());

        // Keeps the display on while the call screen is visible, including during the countdown.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 状态栏透明
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarDarkFont(false, 0.2f);
        immersionBar.navigationBarColor(android.R.color.transparent);
        immersionBar.navigationBarDarkIcon(false, 0.2f);
        immersionBar.init();

        mainHandler = new Handler(Looper.getMainLooper());
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        String callerName = getIntent().getStringExtra("callerName");
        String phoneNumber = getIntent().getStringExtra("phoneNumber");
        String avatarUrl = getIntent().getStringExtra("avatarUrl");

        // Example: name "Tom" with an empty number shows "Tom" and hides the second line. An empty
        // name with number "123" shows "123" plus an unknown-contact label. With both empty, only
        // that label is shown.
        if (callerName != null && !callerName.isEmpty()) {
            binding.rowSaturation.setText(callerName);
            binding.rowSaturation.setVisibility(View.VISIBLE);
            if (phoneNumber != null && !phoneNumber.isEmpty()) {
                ((android.widget.TextView) binding.previewImage).setText(phoneNumber);
                binding.previewImage.setVisibility(View.VISIBLE);
            } else {
                binding.previewImage.setVisibility(View.GONE);
            }
        } else if (phoneNumber != null && !phoneNumber.isEmpty()) {
            binding.rowSaturation.setText(phoneNumber);
            binding.rowSaturation.setVisibility(View.VISIBLE);
            ((android.widget.TextView) binding.previewImage).setText("未知联系人");
            binding.previewImage.setVisibility(View.VISIBLE);
        } else {
            binding.rowSaturation.setVisibility(View.GONE);
            ((android.widget.TextView) binding.previewImage).setText("未知联系人");
            binding.previewImage.setVisibility(View.VISIBLE);
        }

        // The drawable s7 is passed to the loader and is also set directly when there is no avatar
        // URL.
        if (avatarUrl != null && !avatarUrl.isEmpty()) {
            ViewFinder.loadAvatar(this, (com.google.android.material.imageview.ShapeableImageView) binding.titleText, avatarUrl, R.drawable.s7);
        } else {
            ((com.google.android.material.imageview.ShapeableImageView) binding.titleText).setImageResource(R.drawable.s7);
        }

        // 初始状态：显示拨出和挂断按钮
        binding.swatchImage.setVisibility(View.VISIBLE);
        binding.rowPreview.setVisibility(View.GONE);
        binding.rowHex.setVisibility(View.GONE);
        binding.rowCmyk.setVisibility(View.GONE);


        binding.rowHsl.setOnClickListener(new CallDisplayClickListener(this, 1));

        binding.rowHue.setOnClickListener(new CallDisplayClickListener(this, 2));

        binding.valueText.setOnClickListener(new CallDisplayClickListener(this, 0));


        // A missing extra gives DEFAULT_DELAY (0), which rings at once.
        int delayMinutes = getIntent().getIntExtra("delayMinutes", DEFAULT_DELAY);
        if (delayMinutes > 0) {
            delayActive = true;
            delayStartTime = System.currentTimeMillis();
            // The countdown label starts as whole minutes; for example, 5 is shown as "05:00".
            binding.rowCopy.setVisibility(View.VISIBLE);
            // 添加长按监听
            binding.rowCopy.setOnLongClickListener(new WheelLongClickListener(this, 1));

            // 添加触摸监听
            binding.rowCopy.setOnTouchListener(new ActivityTouchListener(this, 2));

            ((android.widget.TextView) binding.rowRgb).setText(String.format(Locale.getDefault(), "%02d:00", delayMinutes));
            dismissListener = new CallDisplayRunnable(this, 1);
            // The 1000L makes the last multiplication use long arithmetic; for example, 5 minutes
            // gives 5 * 60 * 1000 = 300000 ms.
            delayTimer = new TickTimer(this, delayMinutes * 60 * 1000L, 1).start();
        } else {
            playRingtoneAndVibrate();
        }

        // Any failure while reading or blurring the wallpaper is only logged, and the background
        // is left unchanged.
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
            Drawable wallpaperDrawable = wallpaperManager.getDrawable();

            // Only a BitmapDrawable wallpaper is blurred. Other drawable types, or a null or
            // recycled bitmap, skip the background.
            if (wallpaperDrawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) wallpaperDrawable).getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    // 对壁纸进行模糊处理
                    Bitmap blurredWallpaper = BitmapBlurUtil.blur(bitmap, 8);
                    ((android.widget.ImageView) binding.rowAlpha).setImageBitmap(blurredWallpaper);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so it cannot fire after the activity is gone.
        if (delayTimer != null) {
            delayTimer.cancel();
        }
        stopRingtoneAndVibrate();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        binding = null;
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift during a countdown is checked. A touch within 500 ms of the start
        // shows the long-press hint, and later touches get no hint.
        if (delayActive && event.getAction() == MotionEvent.ACTION_UP) {
            long timeSinceStart = System.currentTimeMillis() - delayStartTime;

            // 如果延迟开始时间小于一定阈值,说明是刚开始延迟
            int MIN_DELAY_THRESHOLD = 500;
            if (timeSinceStart < MIN_DELAY_THRESHOLD) {
                // 提示长按可以取消
                AppUtils.showFadingToast(self, "长按可取消延迟触发");
            }
        }

        return super.onTouchEvent(event);
    }

}
