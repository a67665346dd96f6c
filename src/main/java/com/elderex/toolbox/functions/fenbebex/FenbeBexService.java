package com.elderex.toolbox.functions.fenbebex;

import app.compat2.CompatUtils;
import app.fenbebex.FenbeBexSensorListener;
import app.fenbebex.TiltIndicatorView;
import app.list.ActionReceiver;
import app.loader.RenderNodeUtil;
import app.runner.TaskDispatcher;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

/**
 * Foreground service of 防晕车: keeps the TiltIndicatorView overlay attached and fed by
 * FenbeBexSensorListener. The screen receiver (ActionReceiver kind 14) pauses both while the screen
 * is off; TaskDispatcher kind 18 rebuilds the sensors every 10 minutes while isRunning.
 */
public class FenbeBexService extends Service {
    public static final String CHANNEL_ID = "fenbebex";
    public static boolean isRunning;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public TiltIndicatorView floatingOverlay;
    public FenbeBexSensorListener motionSensor;
    public ActionReceiver screenReceiver;
    public long lastStartTime;
    public long lastRebuildTime;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
        showNotification();
        screenReceiver = new ActionReceiver(this, 14);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenReceiver, filter);
        startMonitoring();
        lastRebuildTime = System.currentTimeMillis();
        handler.postDelayed(new TaskDispatcher(this, 18), 30000L);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "HIDE".equals(intent.getAction())) {
            onScreenOff();
        }
        return START_STICKY;
    }

    public final void showNotification() {
        NotificationManager manager = (NotificationManager) CompatUtils.getServiceNotificationManager(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "防晕车", NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle("防晕车运行中")
                .setContentText("屏幕上的波纹会随车辆运动而移动")
                .setOngoing(true)
                .build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RenderNodeUtil.showForeground(this, notification);
        } else {
            startForeground(2323, notification);
        }
    }

    /** Attaches the overlay and starts a new sensor listener feeding it. */
    public final void startMonitoring() {
        if (floatingOverlay == null) {
            floatingOverlay = new TiltIndicatorView(this);
        }
        floatingOverlay.attach(getResources().getConfiguration().orientation);
        if (motionSensor != null) {
            motionSensor.stop();
        }
        motionSensor = new FenbeBexSensorListener(this, floatingOverlay);
        motionSensor.start();
        lastStartTime = System.currentTimeMillis();
    }

    /** Screen off (or the HIDE action): the sensors stop and the overlay is removed. */
    public final void onScreenOff() {
        Log.d("FenbeBexService", "隐藏悬浮窗和停止传感器");
        if (motionSensor != null) {
            motionSensor.stop();
        }
        if (floatingOverlay != null) {
            floatingOverlay.detach();
        }
    }

    /** Replaces the sensor listener with a fresh one, keeping the overlay. */
    public final void rebuildSensors() {
        lastRebuildTime = System.currentTimeMillis();
        if (motionSensor != null && motionSensor.running) {
            motionSensor.stop();
            motionSensor = new FenbeBexSensorListener(this, floatingOverlay);
            motionSensor.start();
        }
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        handler.removeCallbacksAndMessages(null);
        onScreenOff();
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
        stopForeground(true);
        super.onDestroy();
    }
}
