/*
 * Runs a started, non-bindable service that adds a tiny invisible overlay window and forces the
 * device orientation through that window's screenOrientation. onCreate checks overlay permission,
 * adds the window and applies the current mode. onStartCommand takes a new mode from the
 * "orientation" extra and reapplies it. The static sRunning flag lets the activity read whether an
 * instance exists, and onDestroy removes the window.
 */
package com.elderex.toolbox.functions.screenorientation;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import app.text.StringUtils;

import com.elderex.toolbox.R;

public class ScreenOrientationService extends Service {
    /**
     * True from the start of onCreate until onDestroy, even when onCreate stops the service for
     * lack of permission.
     */
    public static boolean sRunning = false;
    public WindowManager windowManager;
    public View overlayView;
    /**
     * Starts at 0, so the overlay added in onCreate applies the unspecified orientation until
     * onStartCommand delivers the requested mode.
     */
    public int currentOrientation = 0;

    /**
     * Does nothing until the overlay has been added, for example when permission was missing. It
     * changes the LayoutParams object the window already holds and pushes it with
     * updateViewLayout. Codes outside 0 to 5 leave the previous orientation in place.
     */
    public final void applyOrientation() {
        if (overlayView == null || windowManager == null) {
            return;
        }
        LayoutParams lp = (LayoutParams) overlayView.getLayoutParams();
        switch (currentOrientation) {
            case 0:
                lp.screenOrientation = SCREEN_ORIENTATION_UNSPECIFIED;
                break;
            case 1:
                lp.screenOrientation = SCREEN_ORIENTATION_PORTRAIT;
                break;
            case 2:
                lp.screenOrientation = SCREEN_ORIENTATION_LANDSCAPE;
                break;
            case 3:
                lp.screenOrientation = SCREEN_ORIENTATION_SENSOR;
                break;
            case 4:
                lp.screenOrientation = SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                break;
            case 5:
                lp.screenOrientation = SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                break;
        }
        try {
            windowManager.updateViewLayout(overlayView, lp);
        } catch (Exception e) {
            // A failed update only shows a toast; the service keeps running with the old
            // orientation.
            app.util.AppUtils.showFadingToast(this, StringUtils.messageBuilder(e, "更新屏幕方向失败: ").append(e.getMessage()).toString());
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        sRunning = true;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        boolean hasPermission;
        // Settings.canDrawOverlays exists from API level 23 (M). Below that the else branch calls
        // it inside a try and treats the missing method as permission granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasPermission = Settings.canDrawOverlays(this);
        } else {
            try {
                hasPermission = Settings.canDrawOverlays(this);
            } catch (NoSuchMethodError | Exception e) {
                hasPermission = true;
            }
        }

        if (!hasPermission) {
            app.util.AppUtils.showFadingToast(this, "需要悬浮窗权限");
            stopSelf();
            return;
        }

        LayoutParams params;
        // TYPE_APPLICATION_OVERLAY is the overlay window type from API level 26 (O); older levels
        // use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The window wraps its content and is neither focusable nor touchable, so keys and
            // touches reach the apps under it.
            params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.TYPE_APPLICATION_OVERLAY,
                    LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
        } else {
            params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.TYPE_PHONE,
                    LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
        }
        // Pinned at the top-left corner with zero offset.
        params.gravity = Gravity.START | Gravity.TOP;
        params.x = 0;
        params.y = 0;

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        overlayView = inflater.inflate(R.layout.view_screen_overlay, null);

        try {
            // applyOrientation must follow addView, because only then does overlayView have window
            // LayoutParams to change.
            windowManager.addView(overlayView, params);
            applyOrientation();
        } catch (Exception e) {
            app.util.AppUtils.showFadingToast(this, StringUtils.messageBuilder(e, "创建悬浮窗失败: ").append(e.getMessage()).toString());
            // If adding the window fails, the service stops and onDestroy clears sRunning.
            stopSelf();
        }
    }

    @Override
    public final void onDestroy() {
        // Cleared first, so the activity sees the service as stopped even if removing the window
        // throws.
        sRunning = false;
        // Skips removal when onCreate stopped before creating the overlay.
        if (overlayView != null && windowManager != null) {
            try {
                windowManager.removeView(overlayView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A START_STICKY restart can deliver a null intent. In that case the mode is not changed,
        // and a recreated instance stays at 0 (unspecified).
        if (intent != null && intent.hasExtra("orientation")) {
            currentOrientation = intent.getIntExtra("orientation", 0);
            applyOrientation();
        }
        // Asks the system to recreate the service if its process is killed.
        return START_STICKY;
    }
}
