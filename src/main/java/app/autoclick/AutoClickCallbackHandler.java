package app.autoclick;

import android.os.Handler;

import androidx.annotation.NonNull;

import app.iplocation.listeners.TaskRunnable;
import app.jaltara.JaltaRaErrorTask;
import app.jaltara.WebsiteQueryTask;

import com.elderex.toolbox.functions.jaltara.JaltaRaActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Holds a Handler for a camera session wrapper (handler), or receives the simplified/traditional
 * conversion reply for a JaltaRaActivity (target). Every outcome is posted to the activity's main
 * handler: a network failure as WebsiteQueryTask 0, an HTTP error as JaltaRaErrorTask 0, a reply
 * whose code is not 200 as JaltaRaErrorTask 1, the converted text (msg) as TaskRunnable 28 and a
 * reply that cannot be read as the TaskRunnable default branch.
 */
public final class AutoClickCallbackHandler implements Callback {
    public final Object target;
    public final Object handler;

    public AutoClickCallbackHandler(Handler handler) {
        this.target = null;
        this.handler = handler;
    }

    public AutoClickCallbackHandler(JaltaRaActivity activity) {
        this.target = activity;
        this.handler = null;
    }

    @Override
    public final void onFailure(@NonNull Call call, @NonNull IOException e) {
        ((JaltaRaActivity) this.target).mainHandler.post(new WebsiteQueryTask(0, this, e));
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) {
        Handler mainHandler = ((JaltaRaActivity) this.target).mainHandler;
        try {
            if (!response.isSuccessful()) {
                response.close();
                mainHandler.post(new JaltaRaErrorTask(this, 0));
                return;
            }
            JSONObject object = new JSONObject(response.body().string());
            if (object.getInt("code") == 200) {
                mainHandler.post(new TaskRunnable(28, this, object.getString("msg")));
            } else {
                mainHandler.post(new JaltaRaErrorTask(this, 1));
            }
        } catch (Exception e) {
            mainHandler.post(new TaskRunnable(29, this, e));
        }
    }
}
