/*
 * Activity that receives WeChat SDK callbacks. onCreate and onNewIntent hand the incoming intent
 * to the IWXAPI, which calls back onReq or onResp. A successful login response carries an
 * authorization code, which is exchanged for an access token over an asynchronous OkHttp request
 * answered by a ResourceHistoryAction. fetchUserInfo makes a similar request with a token and
 * openid, whose reply goes to a DownloadListener2. Failures and cancellations show a toast, send a
 * broadcast and close the activity.
 */
package com.elderex.toolbox.wxapi;

import wechat.DownloadListener2;

import app.ui3.DialogManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.catalog.ResourceHistoryAction;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.util.AppUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;
    /**
     * Set to this activity in onCreate and used as the context for the loading dialog and the
     * toasts. It is null before onCreate runs.
     */
    public WXEntryActivity activity;
    public static final int DEFAULT_RESULT = 0;
    public final Handler handler = new Handler();

    /**
     * 获取用户信息
     **/
    public static void fetchUserInfo(WXEntryActivity activity, String accessToken, String openId) {
        // The token and openid are sent as query parameters of a GET request.
        String userInfoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openId;
        OkHttpClient httpClient = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(userInfoUrl);
        requestBuilder.get();

        // enqueue returns at once and runs the call on OkHttp's worker threads. The callback gets
        // the activity together with the same token and openid.
        httpClient.newCall(requestBuilder.build()).enqueue(new DownloadListener2(activity, accessToken, openId, 11));

    }

    //请求用户的accessToken
    public final void requestAccessToken(String code) {

        String baseAccessTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token";
        // The query follows the OAuth2 authorization-code grant: app id, secret, the code from the
        // login response, and grant_type authorization_code.
        String url = baseAccessTokenUrl +
                "?" + "appid=" + "YOUR_WECHAT_APP_ID" +
                "&" + "secret=" + "YOUR_WECHAT_APP_SECRET" +
                "&" + "code=" + code +
                "&" + "grant_type=" + "authorization_code";
        OkHttpClient httpClient = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.get();

        // As with fetchUserInfo, the reply arrives later on an OkHttp thread. The callback
        // receives this activity and the code.
        httpClient.newCall(requestBuilder.build()).enqueue(new ResourceHistoryAction(13, this, code, false));

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // api must be created here, because onNewIntent uses it later without checking for null.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent rather than the launching
        // one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq req) {
        // Requests coming from WeChat are not processed; the activity simply closes.
        finish();
    }

    @Override
    public final void onResp(BaseResp resp) {
        // Only ERR_OK, -4 and -2 are acted on; any other result just closes. The failure and
        // cancel branches each show a toast, broadcast to a different receiver action, then close.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case 1://登录回调
                        String code = ((SendAuth.Resp) resp).code;
                        // The activity stays open after this, with the loading dialog shown while
                        // the token request runs in the background.
                        DialogManager.getInstance().showLoadingDialog(activity, "正在获取账号信息");
                        requestAccessToken(code);
                        break;
                    case 2://分享回调
                        finish();
                        break;
                    default:
                        finish();
                        break;
                }
                break;
            // The value -4 matches BaseResp.ErrCode.ERR_AUTH_DENIED in the WeChat SDK.
            case -4:
                AppUtils.showFadingToast(activity, "微信登录失败");
                Intent intent = new Intent();
                // Receivers registered for the fastLoginActivity action get an action extra with
                // the value 4.
                intent.putExtra("action", 4);
                intent.setAction("fastLoginActivity");
                sendBroadcast(intent);
                finish();
                break;
            // The value -2 matches BaseResp.ErrCode.ERR_USER_CANCEL.
            case -2:
                AppUtils.showFadingToast(activity, "微信登录取消");
                Intent intent2 = new Intent();
                // Here the action extra is 25, and it goes to receivers of the loginActivity
                // action instead.
                intent2.putExtra("action", 25);
                intent2.setAction("loginActivity");
                sendBroadcast(intent2);
                finish();
                break;
            default:
                finish();
                break;
        }
    }


}
