/*
 * Runs as a foreground service that tints the whole screen with a translucent overlay window which
 * ignores touches, and keeps an ongoing notification showing the current mode and intensity.
 * onStartCommand chooses the work by intent action: toggle steps through five presets; start and
 * any other or missing action apply color, intensity and mode extras; the update action recolors
 * the existing view; and stop ends the service. The toggle, start and general paths turn intensity
 * into the overlay alpha, draw through updateOverlayColor or showOverlay and refresh notification
 * 1001; toggle and start also broadcast the new state. onCreate registers the channel and enters
 * the foreground, and onDestroy removes the overlay and the notification.
 */
package com.elderex.toolbox.functions.quavetro;

import androidx.core.app.NotificationCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import quavetro.QuaveTroConfigListener;

import com.elderex.toolbox.R;

import app.compat.NotificationCompatBuilder;

import compat.ReceiverCompat;

import state.SwitchStateHolder;

public class QuaveTroService extends Service {
    /**
     * Fetched in onCreate; every add, update and removal of the overlay goes through it.
     */
    public WindowManager windowManager;
    /**
     * The overlay view attached to the window manager, or null when none is shown; showOverlay
     * removes any previous one before adding, so at most one is attached.
     */
    public View overlayView;
    /**
     * Only the red, green and blue parts of this color reach the overlay on the toggle, start and
     * general paths, where the alpha is replaced by one derived from intensity.
     */
    public int color = Color.parseColor("#80000000");
    /**
     * A percentage, mapped to overlay alpha as intensity / 100 * 255 and clamped to 0..255.
     */
    public int intensity = 50;
    /**
     * Preset index 0 to 4, advanced by toggle. Other values can only come from intent extras, and
     * they show as the unknown label in the notification.
     */
    public int mode = 0;
    /**
     * Static, so it is shared across instances. It is set true in onCreate and false in onDestroy,
     * and createNotification reads it to offer a stop or a start button.
     */
    public static boolean isRunning = false;
    private QuaveTroConfigListener configListener;

    /**
     * Builds the ongoing notification. Tapping it opens QuaveTroActivity, and the toggle, stop and
     * start buttons target this service with their own actions and request codes 1, 2 and 3.
     * FLAG_UPDATE_CURRENT refreshes the start intent's extras with the current color, intensity
     * and mode each time this runs.
     */
    public final Notification createNotification() {
        // 创建点击通知时的意图
        Intent notificationIntent = new Intent(this, QuaveTroActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        // 创建切换模式的意图
        Intent toggleIntent = new Intent(this, QuaveTroService.class);
        toggleIntent.setAction("com.elderex.toolbox.ACTION_TOGGLE_MODE");
        PendingIntent togglePi = PendingIntent.getService(this, 1, toggleIntent, 
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // 创建停止服务的意图
        Intent stopIntent = new Intent(this, QuaveTroService.class);
        stopIntent.setAction("com.elderex.toolbox.ACTION_STOP");
        PendingIntent stopPi = PendingIntent.getService(this, 2, stopIntent, 
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // 创建启动护眼模式的意图
        Intent startIntent = new Intent(this, QuaveTroService.class);
        startIntent.setAction("com.elderex.toolbox.ACTION_START");
        startIntent.putExtra("color", color);
        startIntent.putExtra("intensity", intensity);
        startIntent.putExtra("mode", mode);
        PendingIntent startPi = PendingIntent.getService(this, 3, startIntent, 
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // 根据当前模式确定显示的文本
        String modeText;
        switch (mode) {
            case 0: modeText = "夜间模式"; break;
            case 1: modeText = "阅读模式"; break;
            case 2: modeText = "游戏模式"; break;
            case 3: modeText = "睡眠模式"; break;
            case 4: modeText = "自定义模式"; break;
            default: modeText = "未知模式"; break;
        }

        NotificationCompatBuilder builder = new NotificationCompatBuilder(this, "eye_protection_channel");
        builder.notification.icon = R.drawable.ic_eye_protection;
        builder.contentTitle = NotificationCompatBuilder.limitCharSequenceLength("护眼模式已开启");
        builder.contentText = NotificationCompatBuilder.limitCharSequenceLength(
                "当前：" + modeText + " (" + intensity + "%)");
        builder.contentIntent = pendingIntent;
        builder.priority = 0;
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        
        // Buttons are added only on Android N and later; older versions get the text and the tap
        // action alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.actions.add(new NotificationCompat.Action(2131231502, "切换模式", togglePi));
            // Offers stop while isRunning is set, and otherwise a start action carrying the
            // current settings.
            if (isRunning) {
                builder.actions.add(new NotificationCompat.Action(android.R.drawable.ic_menu_close_clear_cancel, "关闭护眼", stopPi));
            } else {
                builder.actions.add(new NotificationCompat.Action(R.drawable.ic_eye_protection, "开启护眼", startPi));
            }
        }
        
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(NotificationCompatBuilder.limitCharSequenceLength(
                "当前：" + modeText + " (" + intensity + "%)\n点击进入护眼模式设置"));
        builder.setStyle(bigTextStyle);
        return builder.build();
    }

    /**
     * Replaces any existing overlay with a new full-screen view in overlayColor. The window type
     * depends on the Android version, and the flags let touches and focus pass to the apps
     * beneath. Any exception leaves overlayView null, posts the error notification and stops the
     * service, so callers do not get an exception back.
     */
    public final void showOverlay(int overlayColor) {
        try {
            removeOverlay();

            overlayView = LayoutInflater.from(this).inflate(R.layout.overlay_eye_protection, null);
            overlayView.setBackgroundColor(overlayColor);

            // 增强的透明参数设置
            final int LAYOUT_FLAG;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android 8.0+
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                // Android 8.0以下
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }

            // 增强的窗口标志
            final int FLAGS = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |        // 不捕获触摸事件
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |        // 不获取输入焦点
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |      // 不拦截触摸事件
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |     // 允许窗口超出屏幕边界
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |     // 锁屏时也显示
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |     // 窗口布局在整个屏幕内
                    WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;    // 布局时考虑装饰区域

            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    LAYOUT_FLAG,
                    FLAGS,
                    PixelFormat.TRANSLUCENT);

            // 设置半透明度
            params.alpha = 0.8f;

            params.gravity = Gravity.TOP | Gravity.START;
            params.x = 0;
            params.y = 0;

            // 添加视图
            windowManager.addView(overlayView, params);

            // 设置系统UI可见性，减少对系统UI的干扰
            overlayView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | 
                                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | 
                                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } catch (Exception e) {
            overlayView = null;
            showErrorNotification();
            stopSelf();
        }
    }

    
    /**
     * Reasserts the non-clickable, non-focusable state of the attached overlay and rewrites its
     * window flags and alpha to match showOverlay, then pushes them with updateViewLayout. It does
     * nothing without an overlay and swallows any failure, so it can be called after every color
     * change.
     */
    public final void updateOverlayFlags() {
        if (overlayView != null) {
            try {
                // 确保视图不可点击
                overlayView.setClickable(false);

                // 设置非获取焦点
                overlayView.setFocusable(false);
                overlayView.setFocusableInTouchMode(false);

                // 设置系统UI可见性，减少对系统UI的干扰
                int uiOptions = overlayView.getSystemUiVisibility();
                uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                overlayView.setSystemUiVisibility(uiOptions);

                // 增强的窗口标志
                if (windowManager != null) {
                    // After addView, the view's layout params are the WindowManager.LayoutParams
                    // passed in, which is what allows this cast.
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlayView.getLayoutParams();
                    if (params != null) {
                        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |        // 不捕获触摸事件
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |        // 不获取输入焦点
                                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |      // 不拦截触摸事件
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |     // 允许窗口超出屏幕边界
                                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |     // 锁屏时也显示
                                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |     // 窗口布局在整个屏幕内
                                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;    // 布局时考虑装饰区域

                        // 设置半透明度
                        params.alpha = 0.8f;
                        windowManager.updateViewLayout(overlayView, params);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Clears overlayView even when removeView throws, so the next showOverlay starts empty instead
     * of keeping a detached view.
     */
    public final void removeOverlay() {
        if (overlayView != null) {
            try {
                windowManager.removeView(overlayView);
            } catch (Exception e) {
            }
            overlayView = null;
        }
    }

    /**
     * Sends the current mode, color and intensity so listeners can mirror the service state.
     */
    public final void broadcastModeChanged() {
        Intent intent = new Intent("com.elderex.toolbox.BROADCAST_MODE_CHANGED");
        intent.putExtra("mode", mode);
        intent.putExtra("color", color);
        intent.putExtra("intensity", intensity);
        sendBroadcast(intent);
    }
    

    /**
     * Uses id 1002, separate from the foreground notification's 1001, so the error does not
     * replace it; auto-cancel removes it when tapped.
     */
    public final void showErrorNotification() {
        NotificationManager notificationManager = 
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            NotificationCompatBuilder builder = new NotificationCompatBuilder(this, "eye_protection_channel");
            builder.contentTitle = NotificationCompatBuilder.limitCharSequenceLength("护眼模式出错");
            builder.contentText = NotificationCompatBuilder.limitCharSequenceLength("护眼模式启动失败，请重试");
            builder.notification.icon = R.drawable.ic_eye_protection;
            builder.priority = 1;
            builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
            
            notificationManager.notify(1002, builder.build());
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // 创建通知渠道
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = ReceiverCompat.createChannel();
            ReceiverCompat.configureChannel(channel);
            NotificationManager notificationManager = 
                    (NotificationManager) SwitchStateHolder.getNotificationService(this);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        // 启动前台服务
        startForeground(1001, createNotification());
        isRunning = true;
        
        // 注册配置变化监听器
        try {
            // Registered on the application context and unregistered in onDestroy. A failure here
            // only leaves configListener null, which onDestroy checks.
            configListener = new QuaveTroConfigListener(this);
            getApplicationContext().registerComponentCallbacks(configListener);
        } catch (Exception e) {
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            
            // 处理切换模式的操作
            if ("com.elderex.toolbox.ACTION_TOGGLE_MODE".equals(action)) {
                // 切换模式
                mode = (mode + 1) % 5;
                // Each preset resets both color and intensity. For example, from mode 4 the toggle
                // gives (4 + 1) % 5 = 0, night mode at intensity 65.
                switch (mode) {
                    case 0: // 夜间模式
                        color = Color.parseColor("#80000000");
                        intensity = 65;
                        break;
                    case 1: // 阅读模式
                        color = Color.parseColor("#80F0E6D2");
                        intensity = 15;
                        break;
                    case 2: // 游戏模式
                        color = Color.parseColor("#803F51B5");
                        intensity = 10;
                        break;
                    case 3: // 睡眠模式
                        color = Color.parseColor("#80FF5722");
                        intensity = 30;
                        break;
                    case 4: // 自定义模式
                        color = Color.parseColor("#80673AB7");
                        intensity = 50;
                        break;
                }
                
                // 更新护眼模式
                int overlayColor = Color.argb(
                        Math.min(255, Math.max(0, (int) (intensity / 100.0 * 255.0))),
                        Color.red(color),
                        Color.green(color),
                        Color.blue(color)
                );
                
                // The alpha just computed comes from intensity, not from the preset color's own
                // alpha: 65 gives (int)(0.65 * 255) = 165, so the overlay is argb(165, 0, 0, 0).
                // Clamping keeps out-of-range intensities valid; 120 gives 306, which is cut to
                // 255.
                updateOverlayColor(overlayColor);
                showNotification();
                broadcastModeChanged();
                // Action branches return before the shared extras handling below, so toggle and
                // stop never take color or intensity from the intent; start reads them itself.
                return START_STICKY;
            }
            
            // 处理停止服务的操作
            if ("com.elderex.toolbox.ACTION_STOP".equals(action)) {
                sendBroadcast(new Intent("com.elderex.toolbox.BROADCAST_SERVICE_STOPPED"));
                stopSelf();
                return START_NOT_STICKY;
            }
            
            // 处理启动护眼模式的操作
            if ("com.elderex.toolbox.ACTION_START".equals(action)) {
                // Applies the extras carried by the start intent to the overlay (created if
                // missing), then reposts the foreground notification and broadcasts.
                color = intent.getIntExtra("color", color);
                intensity = intent.getIntExtra("intensity", intensity);
                // Missing extras keep the current values here, unlike the general path below,
                // which falls back to fixed defaults.
                mode = intent.getIntExtra("mode", mode);
                updateOverlayColor(Color.argb(
                        Math.min(255, Math.max(0, (int) (intensity / 100.0 * 255.0))),
                        Color.red(color),
                        Color.green(color),
                        Color.blue(color)
                ));
                updateOverlayFlags();
                // Reposts the foreground notification under the same id so its text and buttons
                // reflect the new settings.
                startForeground(1001, createNotification());
                broadcastModeChanged();
                return START_STICKY;
            }
            
            // 正常处理颜色和强度
            int colorExtra = intent.getIntExtra("color", Color.parseColor("#80000000"));
            int intensityExtra = intent.getIntExtra("intensity", 50);

            this.color = colorExtra;
            this.intensity = intensityExtra;
            if (intent.hasExtra("mode")) {
                this.mode = intent.getIntExtra("mode", 0);
            }

            int finalColor = Color.argb(
                    Math.min(255, Math.max(0, (int) (intensityExtra / 100.0 * 255.0))),
                    Color.red(colorExtra),
                    Color.green(colorExtra),
                    Color.blue(colorExtra)
            );

            // 检查是否是更新操作
            String action2 = intent.getAction();
            // The update action recolors the existing view, creating one only if none is attached,
            // while any other action rebuilds the view through showOverlay.
            if ("com.elderex.toolbox.ACTION_UPDATE_COLOR".equals(action2)) {
                updateOverlayColor(finalColor);
                showNotification(); // 更新通知
            } else {
                // 正常显示浮窗
                showOverlay(finalColor);
                showNotification(); // 显示通知
            }
            
            // 确保始终设置正确的标志，让窗口穿透点击
            updateOverlayFlags();
        } else if (overlayView == null) {
            // 如果intent为null且没有显示浮窗，则默认显示
            int defaultColor = Color.parseColor("#80000000"); // 半透明黑色
            // A null intent reaches here when the system restarts this sticky service. The overlay
            // is redrawn only if none is attached, using the default color's own alpha rather than
            // intensity, and the color and intensity fields stay unchanged.
            showOverlay(defaultColor);
            updateOverlayFlags();
        }

        // 如果服务被终止，系统会尝试重新创建服务
        return START_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        removeOverlay();
        if (configListener != null) {
            getApplicationContext().unregisterComponentCallbacks(configListener);
            configListener = null;
        }
        isRunning = false;
        sendBroadcast(new Intent("com.elderex.toolbox.BROADCAST_SERVICE_STOPPED"));
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(1001);
        }
    }

    /**
     * Recolors the attached overlay in place, or creates one when none is attached. If recoloring
     * throws, the view is rebuilt once, and if that also throws, the error notification is posted
     * and the service stops.
     */
    public final void updateOverlayColor(int newColor) {
        try {
            if (overlayView != null) {
                overlayView.setBackgroundColor(newColor);
                // 确保视图不可点击
                updateOverlayFlags();
            } else {
                showOverlay(newColor);
            }
        } catch (Exception e) {
            // 如果出现异常，尝试重新创建视图
            try {
                removeOverlay();
                showOverlay(newColor);
                updateOverlayFlags(); // 使用更新后的不可点击标志
            } catch (Exception ex) {
                showErrorNotification();
                stopSelf();
            }
        }
    }

    /**
     * Posts under 1001, the foreground id, so the existing notification is replaced rather than
     * duplicated.
     */
    public final void showNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(1001, createNotification());
        }
    }
}
