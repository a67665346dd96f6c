package wechat;

import android.content.Intent;

import androidx.annotation.NonNull;

import app.dispatch9.TaskRunnable;
import app.ui3.DialogManager;
import app.util.AppUtils;

import com.elderex.toolbox.wxapi.WXEntryActivity;
import com.tencent.mmkv.MMKV;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Receives the WeChat user info fetched with the login's access token (kind 11). The unionid,
 * head image and nickname are stored as the account's uuid, icon and userName, which the login
 * screen posts when told (TaskRunnable 15 sends it action 3 and closes WXEntryActivity). A reply
 * without unionid, or a failed request, ends the login as a failed WeChat login.
 */
public final class DownloadListener2 implements Callback {
    public final WXEntryActivity host;
    public final String accessToken;
    public final String openId;
    public final int kind;

    public DownloadListener2(WXEntryActivity host, String accessToken, String openId, int kind) {
        this.host = host;
        this.accessToken = accessToken;
        this.openId = openId;
        this.kind = kind;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        host.handler.post(this::loginFailed);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        try {
            JSONObject json = new JSONObject(response.body().string());
            String unionid = json.optString("unionid", "");
            if (unionid.isEmpty()) {
                host.handler.post(this::loginFailed);
                return;
            }
            MMKV.defaultMMKV().encode("uuid", unionid);
            MMKV.defaultMMKV().encode("icon", json.optString("headimgurl", ""));
            MMKV.defaultMMKV().encode("userName", json.optString("nickname", ""));
            host.handler.post(new TaskRunnable(this, 15));
        } catch (Exception e) {
            host.handler.post(this::loginFailed);
        }
    }

    private void loginFailed() {
        DialogManager.getInstance().dismissLoadingDialog();
        AppUtils.showFadingToast(host, "微信登录失败");
        Intent intent = new Intent();
        intent.putExtra("action", 4);
        intent.setAction("fastLoginActivity");
        host.sendBroadcast(intent);
        host.finish();
    }
}
