/*
 * Adapts login SDK callbacks to LoginListener, with the behaviour chosen by kind. With kind 0 the
 * target is a QQLoginManager, and errors and cancellations go to the manager's current listener. A
 * completed authorization is parsed and written into the AuthResult reached through
 * manager.target. It is then saved to MMKV and followed by an asynchronous user-info request. That
 * request is given a second LoginCallback of kind 1, which, like every non-zero kind, casts target
 * to LoginListener and forwards each callback unchanged.
 */
package app.account;

import android.content.Context;
import android.os.Bundle;

import app.cache.Reporter;
import app.cache2.ClickAction;
import app.compat2.ApiRequestTask;
import app.compat2.ContextHolder;
import app.compat2.ThreadPool;
import app.media.SdkLogger;
import app.task2.TaskAction;

import auth.AuthResult;

import callbacks.ResponseDispatcher;
import callbacks.UiListener;

import com.tencent.mmkv.MMKV;

import java.util.concurrent.RejectedExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

import session.SessionBase;
import token.TokenSession;

public final class LoginCallback implements UiListener {
    // 0: target 为 QQLoginManager，处理授权结果；其他: target 为 LoginListener，直接转发
    public final int kind;
    /**
     * Typed as Object because its class depends on kind; a mismatched pair fails with
     * ClassCastException on the first callback.
     */
    public final Object target;

    public LoginCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onError(TaskAction error) {
        LoginListener listener;
        switch (kind) {
            case 0: {
                // For kind 0 the listener is read from the manager at call time, not captured at
                // construction, so replacing manager.listener redirects later callbacks; a null
                // listener drops the event.
                QQLoginManager manager = (QQLoginManager) target;
                if ((listener = (LoginListener) manager.listener) != null) {
                    listener.onError(error);
                }
                break;
            }
            default: {
                listener = (LoginListener) target;
                if (listener != null) {
                    listener.onError(error);
                }
                break;
            }
        }
    }

    @Override
    public void onCancel() {
        LoginListener listener;
        switch (kind) {
            case 0: {
                QQLoginManager manager = (QQLoginManager) target;
                if ((listener = (LoginListener) manager.listener) != null) {
                    listener.onCancelled();
                }
                break;
            }
            default: {
                listener = (LoginListener) target;
                if (listener != null) {
                    listener.onCancelled();
                }
                break;
            }
        }
    }

    @Override
    public void onComplete(Object data) {
        LoginListener listener;
        switch (kind) {
            case 0: {
                String accessToken;
                QQLoginManager manager = (QQLoginManager) target;
                LoginListener l = (LoginListener) manager.listener;
                // onFinish is signalled before any field is parsed, so it arrives ahead of any
                // later completion from the user-info request.
                l.onFinish();
                final JSONObject jsonObj = (JSONObject) data;
                String openId;
                // Missing fields fall back to empty strings, and a missing expires_time leaves -1.
                // For example, JSON holding only openid gives accessToken "" and an expiresStr of
                // "-1".
                try {
                    openId = jsonObj.getString("openid");
                } catch (JSONException e) {
                    openId = "";
                }
                try {
                    accessToken = jsonObj.getString("access_token");
                } catch (JSONException e2) {
                    accessToken = "";
                }
                Long expiresInMilli = -1L;
                try {
                    expiresInMilli = jsonObj.getLong("expires_time");
                } catch (JSONException e3) {
                }
                long expiresIn = expiresInMilli;
                ResponseDispatcher dispatcher2 = manager.target;
                SdkLogger.logInfo("openSDK_LOG.Tencent", "setOpenId() --start");
                ResponseDispatcher.reportEvent("setOpenId");
                Context appContext = ContextHolder.appContext;
                if (appContext == null) {
                    appContext = null;
                }
                // The openid is stored on the AuthResult held as the secondary of the ClickAction
                // that manager.target points to; the same object receives the access token below
                // and later backs the TokenSession.
                ClickAction clickAction = (ClickAction) dispatcher2.target;
                SdkLogger.logInfo("openSDK_LOG.QQAuth", "setOpenId() --start");
                AuthResult authData = (AuthResult) clickAction.secondary;
                authData.setOpenId(openId);
                com.bumptech.glide.QqStatHelpers.reportQQ(appContext, authData);
                SdkLogger.logInfo("openSDK_LOG.QQAuth", "setOpenId() --end");
                SdkLogger.logInfo("openSDK_LOG.Tencent", "setOpenId() --end");
                ResponseDispatcher dispatcher3 = manager.target;
                String expiresStr = String.valueOf(expiresIn);
                SdkLogger.logInfo("openSDK_LOG.Tencent", "setAccessToken(), expiresIn = " + expiresStr);
                ResponseDispatcher.reportEvent("setAccessToken");
                ClickAction clickAction2 = (ClickAction) dispatcher3.target;
                SdkLogger.logInfo("openSDK_LOG.QQAuth", "setAccessToken(), validTimeInSecond = " + expiresStr);
                ((AuthResult) clickAction2.secondary).setAccessToken(accessToken, expiresStr);
                // The values logged, persisted and used afterwards are read back from the
                // AuthResult, not from the JSON, so they reflect whatever setOpenId and
                // setAccessToken stored.
                String openIdValue = (String) ((AuthResult) ((ClickAction) manager.target.target).secondary).openId;
                SdkLogger.logInfo("openSDK_LOG.Tencent", "getOpenId() openid= " + openIdValue);
                ResponseDispatcher.reportEvent("getOpenId");
                String accessTokenValue = (String) ((AuthResult) ((ClickAction) manager.target.target).secondary).accessToken;
                SdkLogger.logInfo("openSDK_LOG.Tencent", "getAccessToken() accessToken = ***");
                ResponseDispatcher.reportEvent("getAccessToken");
                long validSeconds = ((AuthResult) ((ClickAction) manager.target.target).secondary).expireTime;
                SdkLogger.logInfo("openSDK_LOG.Tencent", "getExpiresIn() expiresin= " + validSeconds);
                Long expiryMilli = validSeconds;
                Reporter.getInstance().record("getExpiresIn", "", expiryMilli);
                // Written under three keys in the default MMKV instance, replacing the values from
                // any earlier login.
                MMKV.defaultMMKV().encode("qq_open_id", openIdValue);
                MMKV.defaultMMKV().encode("qq_access_token", accessTokenValue);
                MMKV.defaultMMKV().encode("qq_expires_in", validSeconds);
                LoginListener loginListener2 = (LoginListener) manager.listener;
                ResponseDispatcher dispatcher4 = manager.target;
                SdkLogger.logInfo("openSDK_LOG.Tencent", "getQQToken()");
                ResponseDispatcher.reportEvent("getQQToken");
                AuthResult authResult = (AuthResult) ((ClickAction) dispatcher4.target).secondary;
                // Wrapping the same listener in a kind-1 callback means the user-info reply skips
                // the parsing above and is forwarded as it arrives.
                SessionBase session = new TokenSession(authResult, 4);
                LoginCallback cb = new LoginCallback(loginListener2, 1);
                Bundle bundle = session.buildParams();
                ClickAction clickAction3 = new ClickAction(cb);
                Context context = ContextHolder.appContext;
                Context safeContext = context != null ? context : null;
                SdkLogger.logInfo("openSDK_LOG.HttpUtils", "OpenApi requestAsync");
                ApiRequestTask userInfoTask = new ApiRequestTask(authResult, safeContext, "user/get_simple_userinfo", bundle, "GET", clickAction3);
                try {
                    // If the executor rejects the task, the exception is swallowed; the listener
                    // has then seen onFinish but gets nothing further for this login.
                    ThreadPool.executor.execute(userInfoTask);
                } catch (RejectedExecutionException e4) {
                }
                break;
            }
            default: {
                // Forwards the data cast to JSONObject, so any other type throws
                // ClassCastException; a null target drops the result.
                listener = (LoginListener) target;
                if (listener != null) {
                    listener.onComplete((JSONObject) data);
                }
                break;
            }
        }

    }
}
