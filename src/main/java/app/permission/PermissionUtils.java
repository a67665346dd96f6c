package app.permission;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import app.binding.PermissionInfo;
import app.cache2.ApplicationEntry;
import app.manifest.UsesSdk;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/** List helpers and the manifest reader used by the permission requests. */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** A new modifiable list holding the given names in order; empty for null. */
    public static ArrayList<String> toList(String... permissions) {
        ArrayList<String> list = new ArrayList<>();
        if (permissions != null) {
            Collections.addAll(list, permissions);
        }
        return list;
    }

    public static boolean contains(String permission, List<String> permissions) {
        for (String item : permissions) {
            if (equalsPermission(item, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean inArray(String permission, String[] permissions) {
        for (String item : permissions) {
            if (equalsPermission(item, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean equalsPermission(String permission, String other) {
        return permission != null && permission.equalsIgnoreCase(other);
    }

    /**
     * Reads the permissions, activities, services, application and uses-sdk elements from the
     * app's own compiled manifest. Null when the manifest can't be opened or read.
     */
    public static PermissionInfo getManifestInfo(Context context) {
        int cookie = findApkCookie(context);
        if (cookie == 0) {
            return null;
        }
        XmlResourceParser parser = null;
        try {
            parser = context.getAssets().openXmlResourceParser(cookie, "AndroidManifest.xml");
            PermissionInfo info = new PermissionInfo();
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if ("uses-sdk".equals(tag)) {
                    UsesSdk usesSdk = new UsesSdk();
                    usesSdk.minSdkVersion = parser.getAttributeIntValue(ANDROID_NAMESPACE, "minSdkVersion", 0);
                    info.usesSdk = usesSdk;
                } else if ("uses-permission".equals(tag) || "uses-permission-sdk-23".equals(tag)
                        || "uses-permission-sdk-m".equals(tag)) {
                    ManifestPermission permission = new ManifestPermission();
                    permission.name = parser.getAttributeValue(ANDROID_NAMESPACE, "name");
                    permission.maxSdkVersion = parser.getAttributeIntValue(ANDROID_NAMESPACE, "maxSdkVersion", Integer.MAX_VALUE);
                    permission.flags = parser.getAttributeIntValue(ANDROID_NAMESPACE, "usesPermissionFlags", 0);
                    info.permissions.add(permission);
                } else if ("application".equals(tag)) {
                    ApplicationEntry application = new ApplicationEntry();
                    application.requestLegacyExternalStorage = parser.getAttributeBooleanValue(ANDROID_NAMESPACE,
                            "requestLegacyExternalStorage", false);
                    info.application = application;
                } else if ("activity".equals(tag) || "activity-alias".equals(tag)) {
                    ManifestActivity activity = new ManifestActivity();
                    activity.name = parser.getAttributeValue(ANDROID_NAMESPACE, "name");
                    activity.supportsPictureInPicture = parser.getAttributeBooleanValue(ANDROID_NAMESPACE,
                            "supportsPictureInPicture", false);
                    info.activities.add(activity);
                } else if ("service".equals(tag)) {
                    ManifestService service = new ManifestService();
                    service.name = parser.getAttributeValue(ANDROID_NAMESPACE, "name");
                    service.permission = parser.getAttributeValue(ANDROID_NAMESPACE, "permission");
                    info.services.add(service);
                }
            }
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
    }

    /** The asset cookie of the app's own APK, or 0 when the asset manager does not tell it. */
    private static int findApkCookie(Context context) {
        AssetManager assets = context.getAssets();
        String apkPath = context.getApplicationInfo().sourceDir;
        try {
            Method findCookie = AssetManager.class.getMethod("findCookieForPath", String.class);
            Integer cookie = (Integer) findCookie.invoke(assets, apkPath);
            if (cookie != null && cookie != 0) {
                return cookie;
            }
        } catch (Exception ignored) {
        }
        try {
            Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
            Integer cookie = (Integer) addAssetPath.invoke(assets, apkPath);
            if (cookie != null) {
                return cookie;
            }
        } catch (Exception ignored) {
        }
        return 0;
    }
}
