/*
 * Keeps one WxPayManager that owns the IWXAPI, which is created and registered with the app id on
 * the first getInstance call.
 */
package app.wxpay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import app.toolbox.callbacks.MultiCallback;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import config.DarkModeDetector;

public final class WxPayManager {
    public static WxPayManager instance;
    public static boolean initialized;
    public Activity activity;
    public MultiCallback payHelper;
    public IWXAPI wxApi;

    public static void logDebug(String msg) {
        // Verbose-level log under the pay_sdk tag.
        Log.v("pay_sdk", msg);
    }

    public static WxPayManager getInstance(Activity activity) {
        if (instance == null) {
            String appId = DarkModeDetector.appId;
            WxPayManager pay = new WxPayManager();
            pay.activity = activity;
            if (!TextUtils.isEmpty(appId)) {
                DarkModeDetector.appId = appId;
            }
            if (pay.wxApi == null) {
                pay.wxApi = WXAPIFactory.createWXAPI(activity, DarkModeDetector.appId, false);
                pay.wxApi.registerApp(DarkModeDetector.appId);
            }
            instance = pay;
        }
        WxPayManager helper = instance;
        // Every call, including the first, points the shared instance at the caller's activity, so
        // it holds the most recent one.
        helper.activity = activity;
        return helper;
    }
}
