/*
 * Static helpers for notification channels and broadcast receivers. The three create methods build
 * channels with fixed ids, display names and importance: default, foreground and download, the
 * last two at low importance. The small setters add a description to a channel that is passed in,
 * or strip its lights, vibration or sound. Each register method is a one-line wrapper that
 * registers the given receiver on the given activity, service or context with
 * RECEIVER_NOT_EXPORTED. They differ only in host and receiver types.
 */
package app.notify;

import app.list.ActionReceiver;

import app.habit.SyncBroadcastReceiver;

import app.library.LibraryReceiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;

import androidx.fragment.app.FragmentActivity;

import app.ThemedActivity;

import com.elderex.toolbox.download.downloadActivity;
import com.elderex.toolbox.download.downloadService;
import com.elderex.toolbox.functions.habit.HabitDetailActivity;
import com.elderex.toolbox.functions.zalvalix.ZalvalixFloatingService;
import com.elderex.toolbox.setting.settingActivity;

public abstract class NotificationHelper {

    public static void ensureChannels() {}

    /**
     * Display names are Chinese, user-visible strings. The notification manager keys a channel by
     * its id, so changing an id creates a separate channel instead of renaming the existing one.
     */
    public static NotificationChannel createDefaultChannel() {
        return new NotificationChannel("default_channel", "默认通知", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createForegroundChannel() {
        // IMPORTANCE_LOW shows the notification without making a sound.
        return new NotificationChannel("foreground", "防晕车服务", NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createDownloadChannel() {
        return new NotificationChannel("download", "下载服务通知", NotificationManager.IMPORTANCE_LOW);
    }

    public static void setChannelDescription(NotificationChannel channel) {
        channel.setDescription("用于发送普通通知");
    }

    /**
     * Once a channel is registered with NotificationManager, the app can no longer change its
     * lights, vibration or sound. These setters therefore only take effect when they are called
     * before the channel is created.
     */
    public static void disableLights(NotificationChannel channel) {
        channel.enableLights(false);
    }

    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void silenceChannel(NotificationChannel channel) {
        // Passing a null sound URI and null attributes leaves the channel with no sound at all.
        channel.setSound(null, null);
    }

    public static NotificationChannel createChannel(int importance, String channelId) {
        // The display name here is the same fixed string whatever id or importance is passed.
        return new NotificationChannel(channelId, "com.luck.picture.lib", importance);
    }

    public static void registerMessageReceiver(ThemedActivity activity, ActionReceiver messageReceiver, IntentFilter intentFilter) {
        // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching the receiver.
        // The caller must later unregister it on the same host, or the registration leaks.
        activity.registerReceiver(messageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerOtherReceiver(ThemedActivity activity, SyncBroadcastReceiver receiver, IntentFilter filter) {
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Push receivers are registered on a plain Context, so the host may be an application context
     * rather than an activity.
     */
    public static void registerPushReceiver(Context context, LibraryReceiver pushReceiver, IntentFilter intentFilter) {
        context.registerReceiver(pushReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * This method is identical to registerMessageReceiver, and the other lettered variants
     * likewise differ only in name.
     */
    public static void registerMessageReceiverA(ThemedActivity activity, ActionReceiver messageReceiver, IntentFilter intentFilter) {
        activity.registerReceiver(messageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerMessageReceiverB(ThemedActivity activity, ActionReceiver messageReceiver, IntentFilter intentFilter) {
        activity.registerReceiver(messageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerOtherReceiverB(ThemedActivity activity, SyncBroadcastReceiver receiver, IntentFilter filter) {
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerMessageReceiverC(ThemedActivity activity, ActionReceiver messageReceiver, IntentFilter intentFilter) {
        activity.registerReceiver(messageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * The Context, FragmentActivity, service and activity overloads from here on all make the same
     * call, and only the declared host type changes.
     */
    public static void registerMessageReceiverOnContext(Context context, ActionReceiver messageReceiver, IntentFilter intentFilter) {
        context.registerReceiver(messageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerPushReceiverBroadcast(Context context, LibraryReceiver pushReceiver, IntentFilter intentFilter) {
        context.registerReceiver(pushReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerPushReceiverSecondary(Context context, LibraryReceiver pushReceiver, IntentFilter intentFilter) {
        context.registerReceiver(pushReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerMessageReceiverOnFragment(FragmentActivity fragment, ActionReceiver messageReceiver, IntentFilter intentFilter) {
        fragment.registerReceiver(messageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerMessageReceiverOnFragmentB(FragmentActivity fragment, ActionReceiver messageReceiver, IntentFilter intentFilter) {
        fragment.registerReceiver(messageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerMessageReceiverOnDownloadActivity(downloadActivity activity, ActionReceiver messageReceiver, IntentFilter intentFilter) {
        activity.registerReceiver(messageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerMessageReceiverOnDownloadService(downloadService service, ActionReceiver messageReceiver, IntentFilter intentFilter) {
        service.registerReceiver(messageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerMessageReceiverOnHabitDetail(HabitDetailActivity activity, ActionReceiver messageReceiver, IntentFilter intentFilter) {
        activity.registerReceiver(messageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerMessageReceiverOnZalvalix(ZalvalixFloatingService service, ActionReceiver messageReceiver, IntentFilter intentFilter) {
        service.registerReceiver(messageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerMessageReceiverOnSettings(settingActivity activity, ActionReceiver messageReceiver, IntentFilter intentFilter) {
        activity.registerReceiver(messageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }
}
