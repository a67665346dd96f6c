/*
 * Static wrappers around Android calls from newer API levels. Most of them call
 * Context.registerReceiver with a flags argument. The rest build VibrationEffect objects, request
 * a pinned shortcut, clip a Canvas, run Bundle-based ContentResolver queries and set
 * Configuration.colorMode. No method keeps state, and DownloadFragment, for one, calls a receiver
 * wrapper only inside an API 33 check.
 */
package app.dispatch6;

import android.content.ContentResolver;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.VibrationEffect;

import androidx.fragment.app.FragmentActivity;

import com.elderex.toolbox.user.personActivity;

import app.ThemedActivity;
import app.list.ActionReceiver;
import app.habit.SyncBroadcastReceiver;
import app.days.RefreshReceiver;

// The receiver helpers register with flag 4 (not exported).
public abstract class CompatHelpers {

    /**
     * The flags overload of registerReceiver exists from API 26. The receiver wrappers below
     * differ only in their host and receiver parameter types, and all pass the same flag.
     */
    public static void registerPinReceiver(ThemedActivity a, RefreshReceiver recv, IntentFilter filter) {
        a.registerReceiver(recv, filter, 4);
    }

    public static void registerClearReceiver(ThemedActivity a, RefreshReceiver recv, IntentFilter filter) {
        a.registerReceiver(recv, filter, 4);
    }

    public static void registerStateReceiver(ThemedActivity a, SyncBroadcastReceiver recv, IntentFilter filter) {
        a.registerReceiver(recv, filter, 4);
    }

    public static void registerFragmentReceiver(FragmentActivity f, ActionReceiver recv, IntentFilter filter) {
        f.registerReceiver(recv, filter, 4);
    }

    /**
     * requestPinShortcut needs API 26. Its boolean result is dropped, so a caller cannot learn
     * from here whether the launcher accepted the request.
     */
    public static void requestPinnedShortcut(ShortcutManager mgr, ShortcutInfo info, IntentSender callback) {
        mgr.requestPinShortcut(info, callback);
    }

    /**
     * A 50 ms one-shot at amplitude -1, the platform's DEFAULT_AMPLITUDE, so the device picks the
     * strength.
     */
    public static VibrationEffect createDefaultVibration() {
        return VibrationEffect.createOneShot(50L, -1);
    }

    /**
     * Uses the same default amplitude. The duration is in milliseconds, and the platform rejects a
     * value that is not positive.
     */
    public static VibrationEffect createVibration(long duration) {
        return VibrationEffect.createOneShot(duration, -1);
    }

    /**
     * Repeat index 0 loops the whole pattern from its first entry until the vibration is
     * cancelled. timings and amplitudes must have the same length, and each timing is in
     * milliseconds.
     */
    public static VibrationEffect createWaveformVibration(long[] timings, int[] amplitudes) {
        return VibrationEffect.createWaveform(timings, amplitudes, 0);
    }

    /**
     * Removes the rectangle from the current clip (API 26), so later drawing on this canvas skips
     * that area.
     */
    public static void clipOutRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }

    public static void registerHostReceiver(ThemedActivity a, ActionReceiver recv, IntentFilter filter) {
        a.registerReceiver(recv, filter, 4);
    }

    public static void registerExportedReceiver(ThemedActivity a, ActionReceiver recv, IntentFilter filter) {
        a.registerReceiver(recv, filter, 4);
    }

    public static void registerFragmentReceiverAlt(FragmentActivity f, ActionReceiver recv, IntentFilter filter) {
        f.registerReceiver(recv, filter, 4);
    }

    public static void registerFragmentReceiverCompat(FragmentActivity f, ActionReceiver recv, IntentFilter filter) {
        f.registerReceiver(recv, filter, 4);
    }

    public static void registerActivityReceiver(ThemedActivity a, ActionReceiver recv, IntentFilter filter) {
        a.registerReceiver(recv, filter, 4);
    }

    public static void registerPersonReceiver(personActivity a, ActionReceiver recv, IntentFilter filter) {
        a.registerReceiver(recv, filter, 4);
    }

    public static void registerWindowReceiver(ThemedActivity a, ActionReceiver recv, IntentFilter filter) {
        a.registerReceiver(recv, filter, 4);
    }

    /**
     * A null projection returns every column, and the cancellation signal is null. The Bundle form
     * of query needs API 26, its result can be null, and the caller must close the cursor.
     */
    public static Cursor queryCursor(ContentResolver resolver, Uri uri, Bundle args) {
        return resolver.query(uri, null, args, null);
    }

    /**
     * Same query, but returning only the columns named in projection.
     */
    public static Cursor queryCursorWithColumns(ContentResolver resolver, Uri uri, String[] projection, Bundle args) {
        return resolver.query(uri, projection, args, null);
    }

    /**
     * Writes the raw colorMode bits into the Configuration unchecked. The field exists from API
     * 26.
     */
    public static void setColorMode(Configuration config, int colorMode) {
        config.colorMode = colorMode;
    }
}
