/*
 * Shows one stored Zalvalix record as a floating window drawn over other apps. onStartCommand
 * loads the record by the zalvalix_id extra, builds the full overlay and hands this service to the
 * listener objects set on its buttons. toggleMiniMode swaps that overlay for a small window and
 * back, and isMiniMode records which of the two is attached. startScrolling and stopScrolling
 * drive playback through the two handlers and the isPlaying flag. accept swaps in an updated
 * record, restyles the overlay and restarts playback if it was running, while onDestroy
 * unregisters the receiver and detaches whichever window is still attached.
 */
package com.elderex.toolbox.functions.zalvalix;

import app.list.ActionReceiver;

import app.notify.NotificationHelper;

import app.tasks2.UiTask;

import app.zalvalix.FloatingServiceClickListener;
import app.zalvalix.ZalvalixDialogClickListener;
import app.zalvalix.FloatingWindowTouchListener;
import app.zalvalix.ZalvalixCallback;
import app.zalvalix.ZalvalixScaleListener;

import app.touch2.ActivityTouchListener;

import app.gesture.TouchHandler;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.toolbox.R;
import com.elderex.toolbox.database.Zalvalix;

import org.litepal.LitePal;

/**
 * Floating zalvalix shown over other apps. Exactly one of two windows is attached at a time:
 * the full overlay or the mini window, as tracked by isMiniMode. Settings broadcasts arrive
 * through accept.
 */
public class ZalvalixFloatingService extends Service implements ZalvalixCallback {
    public static final int defaultValue = 0;

    public ActionReceiver settingsReceiver;

    public WindowManager windowManager;

    /**
     * The full overlay; after toggleMiniMode it stays referenced but detached, and the same
     * instance is re-added when mini mode ends.
     */
    public View overlayView;
    /**
     * Also supplies the window type that the mini window's params copy, so both windows use the
     * same overlay type.
     */
    public WindowManager.LayoutParams overlayParams;
    public View miniView;
    public WindowManager.LayoutParams miniParams;
    /**
     * Set by startScrolling and cleared by stopScrolling; accept reads it to decide whether
     * playback must be restarted with the new settings.
     */
    public boolean isPlaying = false;
    /**
     * Both handlers are created on the thread that constructs the service, and stopScrolling
     * empties them together by removing every pending callback and message.
     */
    public final Handler scrollHandler = new Handler();
    public final Handler uiHandler = new Handler(); // Handler for UI updates
    public int scrollStep = 3; // 每次滚动步长
    /**
     * True while miniView is attached and overlayView is detached. The removal code checks it
     * because WindowManager.removeView throws for a view that is not attached.
     */
    public boolean isMiniMode = false;
    /**
     * Holds -1 when the start intent lacked zalvalix_id.
     */
    public long zalvalixId;
    public Zalvalix zalvalix;
    // Touch handling variables
    public boolean isDragging = false;
    public boolean isScaling = false;
    public float touchX;
    public float touchY;
    public float lastRawX;
    public float lastRawY;
    public int startX, startY;

    public ZalvalixFloatingService() {
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);


        ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(this, new ZalvalixScaleListener(this, 0));

        // Register BroadcastReceiver for settings updates
        settingsReceiver = new ActionReceiver(this, 7);
        // This action string must match the one ZalvalixSettingsActivity.accept sends, or
        // setting changes never reach this service.
        IntentFilter filter = new IntentFilter("com.elderex.toolbox.ACTION_ZALVALIX_SETTINGS_UPDATED");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationHelper.registerMessageReceiverOnZalvalix(this, settingsReceiver, filter);
        } else {
            registerReceiver(settingsReceiver, filter);
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (settingsReceiver != null) {
            unregisterReceiver(settingsReceiver);
        }
        // Stops playback first so no queued scroll step runs against a window that is about to be
        // removed.
        stopScrolling();
        // In mini mode the overlay is already detached, so only the mini window is removed then.
        if (overlayView != null && windowManager != null && !isMiniMode) {
            windowManager.removeView(overlayView);
            overlayView = null;
        }
        if (miniView != null && windowManager != null) {
            windowManager.removeView(miniView);
            miniView = null;
        }
    }

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // When the system restarts a sticky service it passes a null intent. In that case, or when
        // the id is missing or matches no record, nothing is built and any existing windows are
        // left as they are.
        if (intent != null) {
            zalvalixId = intent.getLongExtra("zalvalix_id", -1);
            if (zalvalixId == -1) {
                return START_STICKY;
            }

            // LitePal.find returns null when no row has this id.
            zalvalix = LitePal.find(Zalvalix.class, zalvalixId);
            if (zalvalix == null) {
                return START_STICKY;
            }

            int layoutFlag;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutFlag = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutFlag = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }

            // Calculate height in pixels (200dp)
            final float scale = getResources().getDisplayMetrics().density;
            // For example a density of 2.75 gives 200 * 2.75 = 550.0, cast to 550 px; the cast
            // drops any fraction.
            int heightInPx = (int) (200 * scale);

            // Width wraps the content while height is fixed. FLAG_NOT_FOCUSABLE leaves key input
            // with the app underneath.
            overlayParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    heightInPx,
                    layoutFlag,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);

            overlayParams.gravity = Gravity.TOP | Gravity.START;
            overlayParams.x = 0;
            // TOP|START gravity makes x and y offsets from the top-left corner, so the overlay
            // starts at the left edge, 100 px down.
            overlayParams.y = 100;

            // A repeated start replaces the current windows. The old overlay is detached if it is
            // the attached one, any mini window is removed, and the state returns to full mode
            // before the new overlay is inflated.
            if (overlayView != null && !isMiniMode) {
                windowManager.removeView(overlayView);
            }
            if (miniView != null) {
                windowManager.removeView(miniView);
                miniView = null;
            }
            isMiniMode = false;

            overlayView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_zalvalix_overlay, null);

            ConstraintLayout rootLayout = overlayView.findViewById(R.id.root_layout);
            TextView contentView = overlayView.findViewById(R.id.tv_content);
            TextView hintView = overlayView.findViewById(R.id.tv_hint);
            ImageView playButton = overlayView.findViewById(R.id.btn_play);
            ImageView closeButton = overlayView.findViewById(R.id.btn_close);
            ImageView settingsButton = overlayView.findViewById(R.id.btn_overlay_settings);
            ImageView upButton = overlayView.findViewById(R.id.btn_overlay_up);
            ImageView downButton = overlayView.findViewById(R.id.btn_speed);
            ImageView miniModeButton = overlayView.findViewById(R.id.btn_overlay_mini);

            View resizeHandle = overlayView.findViewById(R.id.iv_resize_handle);

            // Apply Style
            applyStyle();

            // applyStyle just above returns early unless overlayView is set, which is why it runs
            // after inflation; the text is then filled from the loaded record.
            contentView.setText(zalvalix.getContent());

            closeButton.setOnClickListener(new FloatingServiceClickListener(this, 0));
            settingsButton.setOnClickListener(new FloatingServiceClickListener(this, 1));
            upButton.setOnClickListener(new FloatingServiceClickListener(this, 2));
            downButton.setOnClickListener(new FloatingServiceClickListener(this, 3));

            // 播放
            playButton.setOnClickListener(new ZalvalixDialogClickListener(this, contentView, hintView, playButton, 0));

            resizeHandle.setOnTouchListener(new ActivityTouchListener(this, 4));
            miniModeButton.setOnTouchListener(new TouchHandler(this, 1));

            // The window is attached only after style, text and listeners are in place.
            windowManager.addView(overlayView, overlayParams);
        }
        return START_STICKY;
    }

    @Override
    public final void accept(Zalvalix zalvalix) {
        // overlayView must exist when isPlaying is true, because its views are looked up directly
        // below. Restarting goes through stopScrolling, which scrolls back to the top, so the new
        // speed and content apply from the first line.
        this.zalvalix = zalvalix;
        applyStyle();
        if (isPlaying) {
            TextView contentView = overlayView.findViewById(R.id.tv_content);
            ImageView playButton = overlayView.findViewById(R.id.btn_play);
            stopScrolling();
            startScrolling(contentView, playButton);
        }
    }

    // Toggle Mini Mode
    public final void toggleMiniMode() {
        if (isMiniMode) {
            // Restore Full View
            if (miniView != null) {
                windowManager.removeView(miniView);
                miniView = null;

            }

            // Re-adds the detached overlay instance with its text, listeners and overlayParams
            // position unchanged.
            windowManager.addView(overlayView, overlayParams);

            isMiniMode = false;
        } else {
            // Switch to Mini Mode
            windowManager.removeView(overlayView);

            // Each switch into mini mode inflates a fresh mini view, because the previous one was
            // dropped when mini mode ended.
            miniView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_zalvalix_mini, null);

            // Create params for mini view
            WindowManager.LayoutParams miniParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    overlayParams.type,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            miniParams.gravity = Gravity.TOP | Gravity.START;
            // The mini window opens where the overlay was. With the overlay at x 0, y 100, the
            // mini window also sits 0 px from the left and 100 px down.
            miniParams.x = overlayParams.x;
            miniParams.y = overlayParams.y;

            // The local params are kept in the field so they can be reached through this service
            // while the mini window is shown.
            this.miniParams = miniParams;

            windowManager.addView(miniView, miniParams);

            // Setup Mini View Logic
            miniView.setOnClickListener(new FloatingServiceClickListener(this, 4));

            // Add touch listener for mini window dragging
            miniView.setOnTouchListener(new FloatingWindowTouchListener(this));

            isMiniMode = true;
        }
    }

    /**
     * Marks the service as playing, hides the play button, resets the text from the record and
     * queues a UiTask with a duration derived from the record's speed and content size.
     */
    public final void startScrolling(final TextView contentView, final ImageView playButton) {
        isPlaying = true;
        playButton.setImageResource(R.drawable.ic_round_pause_24);
        final int currentWidth = overlayParams.width;
        final int currentHeight = overlayParams.height;
        playButton.setVisibility(View.INVISIBLE);
        contentView.setText(zalvalix.getContent());

        if (overlayParams.width != currentWidth || overlayParams.height != currentHeight) {
            overlayParams.width = currentWidth;
            overlayParams.height = currentHeight;
            windowManager.updateViewLayout(overlayView, overlayParams);
        }

        // 速度计算: speed 0-100 -> 时长从 totalDuration 递减到 10000ms
        int speed = zalvalix.getSpeed();
        // For 20 lines and 1000 characters the estimate is 20*300 + 1000*30 = 36000 ms, so the
        // 60000 ms floor applies. At speed 50 that gives 60000 - 50000*50/100 = 35000 ms, at speed
        // 100 it gives 10000 ms and at speed 0 the full 60000 ms. Empty content still counts as
        // one line, because splitting an empty string yields one element.
        String content = zalvalix.getContent();
        int charCount = content.length();
        int lineCount = content.split("\n").length;
        int totalDuration = Math.max(60000, lineCount * 300 + charCount * 30);
        long scrollDuration = totalDuration - (totalDuration - 10000) * speed / 100;

        // Posting to contentView queues the task on the UI thread to run after the current work,
        // once the new text is set.
        contentView.post(new UiTask(this, contentView, (int) scrollDuration, 1));
    }

    /**
     * Can be called when nothing is playing or before any overlay exists. The flag and both
     * handlers are always cleared, but views are touched only when overlayView is set.
     */
    public final void stopScrolling() {
        isPlaying = false;
        scrollHandler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(null);
        if (overlayView != null) {
            int currentWidth = overlayParams.width;
            int currentHeight = overlayParams.height;

            ImageView playButton = overlayView.findViewById(R.id.btn_play);
            TextView hintView = overlayView.findViewById(R.id.tv_hint);

            // 切换图标为播放
            playButton.setImageResource(R.drawable.ic_round_play_arrow_24);
            playButton.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.GONE);
            TextView contentView = overlayView.findViewById(R.id.tv_content);

            // Restores the full record text and scrolls back to the top, so the next start begins
            // from the first line.
            contentView.setText(zalvalix.getContent());
            contentView.scrollTo(0, 0);

            if (overlayParams.width != currentWidth || overlayParams.height != currentHeight) {
                overlayParams.width = currentWidth;
                overlayParams.height = currentHeight;
                windowManager.updateViewLayout(overlayView, overlayParams);


            }
        }
    }

    /**
     * Sets the text size, a black background whose alpha follows the record's opacity percentage,
     * and white text and icons. Returns early before the overlay is inflated or while no record is
     * loaded.
     */
    public final void applyStyle() {
        if (overlayView == null || zalvalix == null) return;

        ConstraintLayout rootLayout = overlayView.findViewById(R.id.root_layout);
        TextView contentView = overlayView.findViewById(R.id.tv_content);
        TextView hintView = overlayView.findViewById(R.id.tv_hint);
        ImageView playButton = overlayView.findViewById(R.id.btn_play);
        ImageView closeButton = overlayView.findViewById(R.id.btn_close);
        ImageView settingsButton = overlayView.findViewById(R.id.btn_overlay_settings);
        ImageView upButton = overlayView.findViewById(R.id.btn_overlay_up);
        ImageView downButton = overlayView.findViewById(R.id.btn_speed);
        ImageView miniModeButton = overlayView.findViewById(R.id.btn_overlay_mini);

        // 应用文字大小
        contentView.setTextSize(zalvalix.getTextSize());

        // 应用透明度和颜色
        int bgAlpha = (255 * zalvalix.getOpacity() / 100);
        // Opacity is a percentage mapped to 0..255 with integer division, so 50 gives 12750/100 =
        // 127 and 100 gives 255.
        int bgColor = Color.argb(bgAlpha, 0, 0, 0); // 黑色背景
        rootLayout.setBackgroundColor(bgColor);

        // 确保文字颜色为白色
        contentView.setTextColor(Color.WHITE);
        hintView.setTextColor(Color.WHITE);

        // 确保图标颜色为白色
        playButton.setColorFilter(Color.WHITE);
        closeButton.setColorFilter(Color.WHITE);
        settingsButton.setColorFilter(Color.WHITE);
        upButton.setColorFilter(Color.WHITE);
        downButton.setColorFilter(Color.WHITE);
        miniModeButton.setColorFilter(Color.WHITE);
    }
}
