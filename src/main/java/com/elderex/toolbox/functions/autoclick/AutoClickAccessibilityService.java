/*
 * Accessibility service that ignores accessibility events and instead holds a
 * FeatureBroadcastReceiver (built with this service and 2) for the gesture-request action. The
 * receiver is created and registered when the system connects the service, and unregistered when
 * the service unbinds, so it exists only between those two callbacks.
 */
package com.elderex.toolbox.functions.autoclick;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.content.ContextCompat;

import compat.ReceiverCompat;

import app.feature.FeatureBroadcastReceiver;

public class AutoClickAccessibilityService extends AccessibilityService {

    public static final int NO_FLAGS = 0;

    /**
     * Null until onServiceConnected runs, and set back to null once onUnbind unregisters it;
     * onUnbind checks for null so that an unbind arriving before any connection does not try to
     * unregister.
     */
    public FeatureBroadcastReceiver clickReceiver;

    @Override
    public final void onAccessibilityEvent(AccessibilityEvent event) {
        // 不处理具体事件，只接收手势请求
    }

    @Override
    public final void onInterrupt() {
        Log.d("AutoClickAccessibility", "无障碍服务已中断");
    }

    @Override
    public final void onServiceConnected() {
        super.onServiceConnected();
        Log.d("AutoClickAccessibility", "无障碍服务已连接");

        // 注册广播接收器
        IntentFilter filter = new IntentFilter("com.elderex.toolbox.ACTION_PERFORM_GESTURE");
        clickReceiver = new FeatureBroadcastReceiver(this, 2);

        // API 33 added export flags for receivers registered at runtime, so from that level
        // registration goes through ReceiverCompat; below it ContextCompat keeps the receiver to
        // the app's own broadcasts through its signature permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompat.registerCompat(this, clickReceiver, filter);
        } else {
            ContextCompat.registerReceiver(this, clickReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        Log.d("AutoClickAccessibility", "已注册手势广播接收器");
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        // 取消注册广播接收器
        if (clickReceiver != null) {
            try {
                unregisterReceiver(clickReceiver);
                // The field is cleared only if unregistering succeeds; if unregistering throws,
                // the error is logged and unbinding still carries on to the super call.
                clickReceiver = null;
            } catch (Exception e) {
                Log.e("AutoClickAccessibility", "取消注册广播接收器失败", e);
            }
        }
        Log.d("AutoClickAccessibility", "无障碍服务已解绑");
        return super.onUnbind(intent);
    }
}
