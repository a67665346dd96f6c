package compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Calls that need API 26 or 33, kept apart so that callers check the level once: receiver
 * registration with the export flag of API 33, and the notification channels of the services.
 * The app's own broadcasts reach a not-exported receiver; only registerCompatExported takes
 * broadcasts from other apps.
 */
public final class ReceiverCompat {

    /** The channel of the eye protection service's notifications. */
    public static final String EYE_PROTECTION_CHANNEL_ID = "eye_protection_channel";
    /** The channel of the file sharing service's notification. */
    public static final String FILE_SHARE_CHANNEL_ID = "file_share_channel";

    private ReceiverCompat() {
    }

    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        register(context, receiver, filter);
    }

    public static void registerCompatExported(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void registerForContext(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        register(context, receiver, filter);
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        register(context, receiver, filter);
    }

    public static void registerForActivity(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        register(context, receiver, filter);
    }

    public static void registerSyncReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        register(context, receiver, filter);
    }

    public static void registerRefreshReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        register(context, receiver, filter);
    }

    public static void registerUploadReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        register(context, receiver, filter);
    }

    public static NotificationChannel createChannel() {
        return new NotificationChannel(EYE_PROTECTION_CHANNEL_ID, "护眼模式", NotificationManager.IMPORTANCE_LOW);
    }

    public static void configureChannel(NotificationChannel channel) {
        channel.setDescription("护眼模式运行状态");
        channel.setShowBadge(false);
    }

    public static NotificationChannel createServiceChannel() {
        return new NotificationChannel(FILE_SHARE_CHANNEL_ID, "文件闪传", NotificationManager.IMPORTANCE_LOW);
    }

    public static void configureServiceChannel(NotificationChannel channel) {
        channel.setDescription("文件闪传服务运行状态");
        channel.setShowBadge(false);
    }

    public static Notification.Builder createNotificationBuilder(Context context) {
        return new Notification.Builder(context, FILE_SHARE_CHANNEL_ID);
    }
}
