/*
 * Starts a WeChat login by sending an authorization request through the static api, which must be
 * assigned before sendLoginRequest runs, as must context.
 */
package wechat;

import android.util.Log;

import app.ThemedActivity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.util.AppUtils;

public abstract class WeChatApi {

  public static IWXAPI api;
  public static ThemedActivity context;


  public static  void sendLoginRequest() {
    // A null context only logs a warning and returns.
    if (context == null) {
      Log.w("WeChatApi", "未进行初始化");
      return;
    }
    //判断是否安装了微信客户端
    if (!api.isWXAppInstalled()) {
      AppUtils.showFadingToast(context, "您还未安装微信客户端");
    } else {
      // Asks for the snsapi_userinfo scope along with a fixed state string.
      final SendAuth.Req req = new SendAuth.Req();
      req.scope = "snsapi_userinfo";
      req.state = "wechat_sdk_demo_test_neng";
      api.sendReq(req);
    }
  }
}
