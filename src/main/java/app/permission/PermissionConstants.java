package app.permission;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Facts about the permissions the app may request, read by the request checks. */
public final class PermissionConstants {

    private PermissionConstants() {
    }

    /**
     * The API level on which each permission was introduced. A permission missing here exists on
     * every level the app runs on.
     */
    public static final Map<String, Integer> MIN_SDK_MAP;

    /**
     * Names that are requested like permissions but are not declared with uses-permission in the
     * manifest, so the manifest check skips them.
     */
    public static final List<String> EXEMPT_PERMISSIONS = Collections.unmodifiableList(Arrays.asList(
            "android.permission.NOTIFICATION_SERVICE",
            "android.permission.PICTURE_IN_PICTURE",
            "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE",
            "android.permission.BIND_VPN_SERVICE"));

    static {
        Map<String, Integer> map = new HashMap<>();
        map.put("android.permission.READ_MEDIA_VISUAL_USER_SELECTED", 34);
        map.put("android.permission.POST_NOTIFICATIONS", 33);
        map.put("android.permission.NEARBY_WIFI_DEVICES", 33);
        map.put("android.permission.BODY_SENSORS_BACKGROUND", 33);
        map.put("android.permission.READ_MEDIA_IMAGES", 33);
        map.put("android.permission.READ_MEDIA_VIDEO", 33);
        map.put("android.permission.READ_MEDIA_AUDIO", 33);
        map.put("android.permission.BLUETOOTH_SCAN", 31);
        map.put("android.permission.BLUETOOTH_CONNECT", 31);
        map.put("android.permission.BLUETOOTH_ADVERTISE", 31);
        map.put("android.permission.SCHEDULE_EXACT_ALARM", 31);
        map.put("android.permission.MANAGE_EXTERNAL_STORAGE", 30);
        map.put("android.permission.ACCESS_BACKGROUND_LOCATION", 29);
        map.put("android.permission.ACTIVITY_RECOGNITION", 29);
        map.put("android.permission.ACCESS_MEDIA_LOCATION", 29);
        map.put("android.permission.ACCEPT_HANDOVER", 28);
        map.put("android.permission.READ_PHONE_NUMBERS", 26);
        map.put("android.permission.ANSWER_PHONE_CALLS", 26);
        map.put("android.permission.REQUEST_INSTALL_PACKAGES", 26);
        map.put("android.permission.PICTURE_IN_PICTURE", 26);
        map.put("android.permission.SYSTEM_ALERT_WINDOW", 23);
        map.put("android.permission.WRITE_SETTINGS", 23);
        map.put("android.permission.ACCESS_NOTIFICATION_POLICY", 23);
        map.put("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", 23);
        map.put("android.permission.PACKAGE_USAGE_STATS", 21);
        map.put("android.permission.BODY_SENSORS", 20);
        map.put("android.permission.NOTIFICATION_SERVICE", 19);
        map.put("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE", 18);
        MIN_SDK_MAP = Collections.unmodifiableMap(map);
    }
}
