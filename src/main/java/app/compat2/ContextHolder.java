package app.compat2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The QQ open SDK's application context and the small helpers its login, report and log code share:
 * network state, report bundles, URL encoding, JSON parsing of the server's answers, version lookup.
 */
public final class ContextHolder {
    public static Context appContext;
    public static Object versionName;
    public static Object versionCode;

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo[] networks = manager.getAllNetworkInfo();
        if (networks != null) {
            for (NetworkInfo network : networks) {
                if (network.isConnectedOrConnecting()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static Bundle buildBundle(String openId, String reportType, String actType, String via, String appId,
            String result, String type, String loginStatus, String needUserAuth, String toUin, String callSource,
            String toType) {
        Bundle bundle = new Bundle();
        bundle.putString("openid", openId);
        bundle.putString("report_type", reportType);
        bundle.putString("act_type", actType);
        bundle.putString("via", via);
        bundle.putString("app_id", appId);
        bundle.putString("result", result);
        bundle.putString("type", type);
        bundle.putString("login_status", loginStatus);
        bundle.putString("need_user_auth", needUserAuth);
        bundle.putString("to_uin", toUin);
        bundle.putString("call_source", callSource);
        bundle.putString("to_type", toType);
        bundle.putString("platform", "1");
        return bundle;
    }

    public static String encodeUrl(Bundle bundle) {
        if (bundle == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String || value instanceof String[]) {
                String text = value instanceof String ? (String) value : String.join(",", (String[]) value);
                if (first) {
                    first = false;
                } else {
                    builder.append("&");
                }
                try {
                    builder.append(URLEncoder.encode(key, "UTF-8")).append("=").append(URLEncoder.encode(text, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

    public static JSONObject parseJson(String text) throws JSONException {
        if (text.equals("false")) {
            text = "{value : false}";
        }
        if (text.equals("true")) {
            text = "{value : true}";
        }
        if (text.contains("allback(")) {
            text = text.replaceFirst("[\\s\\S]*allback\\(([\\s\\S]*)\\);[^\\)]*\\z", "$1").trim();
        }
        return new JSONObject(text);
    }

    public static int errorCodeOf(IOException e) {
        if (e instanceof SocketTimeoutException) {
            return -8;
        }
        if (e instanceof MalformedURLException) {
            return -3;
        }
        if (e instanceof EOFException) {
            return -26;
        }
        if (e instanceof FileNotFoundException) {
            return -28;
        }
        if (e instanceof SSLHandshakeException) {
            return -41;
        }
        if (e instanceof ConnectException) {
            return -46;
        }
        if (e instanceof UnknownHostException) {
            return -51;
        }
        return -2;
    }

    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static String getSystemInfo() {
        return "SYSTEM_INFO: MODEL:" + Build.MODEL + " VERSION:" + Build.VERSION.RELEASE + " SDK_INT:" + Build.VERSION.SDK_INT;
    }

    public static String getPackageName() {
        return appContext == null ? "" : appContext.getPackageName();
    }

    public static void loadVersionInfo(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName;
            versionCode = String.valueOf(info.versionCode);
        } catch (Exception e) {
            versionName = null;
            versionCode = null;
        }
    }
}
