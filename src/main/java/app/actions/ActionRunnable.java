package app.actions;

import androidx.annotation.NonNull;

import app.toolbox.callbacks.ToolboxCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the reply of the AI text service for a ToolboxCallback. kind 17: BelmeVoActivity's dialect
 * translation; a reply with code 200 hands its data text to onSuccess, any other reply its msg to
 * onError, as does a failed request or an unreadable body.
 */
public final class ActionRunnable implements Callback {
    public final ToolboxCallback callback;
    public final int kind;

    public ActionRunnable(ToolboxCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        callback.onError(e.getMessage());
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        String body = response.body().string();
        try {
            JSONObject object = new JSONObject(body);
            if (object.optInt("code") == 200) {
                callback.onSuccess(object.optString("data"));
            } else {
                callback.onError(object.optString("msg"));
            }
        } catch (JSONException e) {
            callback.onError(e.getMessage());
        }
    }
}
