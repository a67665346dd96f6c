package app.compat2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.cache2.ClickAction;
import app.dispatch2.HttpResult;
import app.dispatch2.TaskDispatcher;
import app.task2.TaskAction;

import auth.AuthResult;

import callbacks.UiListener;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * One open-platform request of the QQ sign-in SDK (graph path under https://openmobile.qq.com/),
 * run off the main thread. The JSON answer, or the error, reaches the listener the ClickAction
 * holds, on the main thread.
 */
public final class ApiRequestTask implements Runnable {
    public final AuthResult session;
    public final Context context;
    public final String graphPath;
    public final Bundle params;
    public final String httpMethod;
    public final ClickAction listener;

    public ApiRequestTask(AuthResult session, Context context, String graphPath, Bundle params, String httpMethod, ClickAction listener) {
        this.session = session;
        this.context = context;
        this.graphPath = graphPath;
        this.params = params;
        this.httpMethod = httpMethod;
        this.listener = listener;
    }

    @Override
    public void run() {
        final UiListener uiListener = (UiListener) this.listener.primary;
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            HashMap map = new HashMap();
            for (String key : this.params.keySet()) {
                Object value = this.params.get(key);
                if (value != null) {
                    map.put(key, String.valueOf(value));
                }
            }
            String url = "https://openmobile.qq.com/" + this.graphPath;
            HttpResult result = "GET".equals(this.httpMethod) ? TaskDispatcher.getInstance().httpGet(url, map) : TaskDispatcher.getInstance().httpPost(url, map);
            final JSONObject json = ContextHolder.parseJson(result.getBody());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    uiListener.onComplete(json);
                }
            });
        } catch (final Exception e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    uiListener.onError(new TaskAction(-2, e.getMessage(), null));
                }
            });
        }
    }
}
