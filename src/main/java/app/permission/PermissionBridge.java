package app.permission;

import android.content.Intent;
import android.os.Build;

import app.cache2.ActivityHolder;

import java.util.List;

/**
 * Version checks and manifest checks of the permission requests. It declares no fields: the debug
 * check in DialogManager.request reads the String fields of this class as the known permission
 * names and skips itself when there are none.
 */
public final class PermissionBridge {

    private PermissionBridge() {
    }

    public static void startForResult(ActivityHolder holder, Intent intent, int requestCode) {
        holder.startActivityForResult(intent, requestCode);
    }

    /**
     * Throws when the permission is not declared with uses-permission, or when its declaration
     * ends (android:maxSdkVersion) below the given level.
     */
    public static void checkManifestPermission(List<ManifestPermission> registered, String permission, int minMaxSdkVersion) {
        for (ManifestPermission entry : registered) {
            if (!PermissionUtils.equalsPermission(entry.name, permission)) {
                continue;
            }
            if (entry.maxSdkVersion < minMaxSdkVersion) {
                throw new IllegalArgumentException("The uses-permission of " + permission
                        + " in AndroidManifest.xml has android:maxSdkVersion=\"" + entry.maxSdkVersion
                        + "\"; it must be at least " + minMaxSdkVersion + " or left out");
            }
            return;
        }
        throw new IllegalStateException("Please declare <uses-permission android:name=\"" + permission
                + "\" /> in AndroidManifest.xml");
    }

    /** From API 33 the media, notification and nearby-devices permissions stand on their own. */
    public static boolean isLegacyMediaApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /** From API 31 Bluetooth scanning no longer needs the fine location permission. */
    public static boolean isLegacyBluetoothApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /** From API 30 MANAGE_EXTERNAL_STORAGE replaces the storage read and write permissions. */
    public static boolean isLegacyStorageApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** From API 29 ACTIVITY_RECOGNITION stands on its own. */
    public static boolean isLegacySensorApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** From API 26 READ_PHONE_NUMBERS stands on its own. */
    public static boolean isLegacyPhoneApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
