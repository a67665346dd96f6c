/*
 * Registers the configured app id with the WeChat SDK each time a broadcast arrives. When
 * WxPayManager is initialized, it first logs the received intent.
 */
package cn.soldemex.pay.wxpay;

import app.wxpay.WxPayManager;

import config.DarkModeDetector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (WxPayManager.initialized) {
            WxPayManager.logDebug("onReceive: " + intent);
        }
        // 注册到微信
        WXAPIFactory.createWXAPI(context, null)
                .registerApp(DarkModeDetector.appId);
    }
}
