/*
 * Wraps single calls to Android framework APIs that exist only on newer API levels: foreground
 * service start, notification channel settings, BitmapFactory color-space fields, vibration
 * waveforms, audio focus requests and receiver registration with an export flag. Each method takes
 * its target as an argument and holds no state. Because the wrapped APIs are missing on older
 * devices, callers must check the running SDK level before calling.
 */
package app.list;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.VibrationEffect;

import androidx.fragment.app.FragmentActivity;

import app.ThemedActivity;
import app.subscription.SubscriptionSyncReceiver;

import com.elderex.toolbox.functions.sniffer.SnifferResourceListActiviy;

public abstract class CompatHelper {

    /**
     * On Android 8.0 and later, a service started this way must call startForeground soon after
     * starting, or the system treats it as an error.
     */
    public static void startForegroundServiceCompat(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    /**
     * Marks the channel to override Do Not Disturb.
     */
    public static void enableBypassDnd(NotificationChannel channel) {
        channel.setBypassDnd(true);
    }

    public static void registerThemedActivityReceiver(ThemedActivity activity, ActionReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED stops broadcasts from other apps from reaching the receiver; the
        // constant was added in API 33.
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void setLockscreenPrivate(NotificationChannel channel) {
        // This hides the notification's content on a secure lock screen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        // outConfig is an output field that decoding fills in; clearing it drops the value from an
        // earlier decode.
        options.outConfig = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        // The decoder tries to produce a bitmap in this color space; null leaves the choice to the
        // decoder.
        options.inPreferredColorSpace = colorSpace;
    }

    public static void registerContextReceiver(Context context, ActionReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerSnifferReceiver(SnifferResourceListActiviy activity, ActionReceiver receiver, IntentFilter filter) {
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static VibrationEffect createWaveformEffect(long[] pattern) {
        // Repeat index 0 loops the whole pattern until the vibration is cancelled; the pattern
        // alternates off and on durations in milliseconds, starting with off.
        return VibrationEffect.createWaveform(pattern, 0);
    }

    public static void registerSubscriptionSyncReceiver(ThemedActivity activity, SubscriptionSyncReceiver receiver, IntentFilter filter) {
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void setLightColorBlue(NotificationChannel channel) {
        channel.setLightColor(Color.BLUE);
    }

    public static void registerActivityReceiver(FragmentActivity activity, ActionReceiver receiver, IntentFilter filter) {
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerSubscriptionSyncReceiverAlt(ThemedActivity activity, SubscriptionSyncReceiver receiver, IntentFilter filter) {
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void isBypassDndAllowed(NotificationChannel channel) {
        channel.canBypassDnd();
    }

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder() {
        // AUDIOFOCUS_GAIN_TRANSIENT asks for focus for a short time only, after which the previous
        // holder is expected to resume.
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        // Like clearOutConfig, this resets an output field written during decoding.
        options.outColorSpace = null;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void registerExportedReceiver(FragmentActivity activity, ActionReceiver receiver, IntentFilter filter) {
        // Unlike the other register methods, this receiver also accepts broadcasts from other
        // apps.
        activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
