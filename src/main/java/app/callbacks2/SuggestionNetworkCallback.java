/*
 * Receives HTTP results for suggestion requests and passes each outcome to the activity through
 * its mainHandler. The kind set at construction picks the handling, and id travels with this
 * instance into each posted runnable. Each path parses the body as JSON and treats an integer
 * "code" of 200 as success. Transport failures, non-200 codes and parsing exceptions each post
 * their own runnable, so UI work is handed off rather than done in these methods.
 */
package app.callbacks2;

import com.elderex.toolbox.setting.suggestion.SuggestionActivity;

import java.io.IOException;

import org.json.JSONObject;

import app.adapter.ActionRunnable2;
import okhttp3.Response;
import app.net.HttpCallback;
import runner.IndexedRunnable;
import app.idphoto.listeners.TaskRunnable;

public final class SuggestionNetworkCallback implements HttpCallback {

    /**
     * Values 0, 1 and 2 have explicit branches; any other value takes the default branch in both
     * methods.
     */
    public final int kind;
    public final SuggestionActivity activity;
    /**
     * Passed on unchanged into the posted runnables alongside this callback.
     */
    public final int id;

    public SuggestionNetworkCallback(SuggestionActivity activity, int id, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void onFailure(IOException e) {
        int kind = this.kind;
        SuggestionActivity activity = this.activity;
        switch (kind) {
            case 0:
                // Each kind posts a different runnable carrying the exception, so error handling
                // runs through mainHandler instead of on the calling thread.
                activity.mainHandler.post(new IndexedRunnable(this, id, e, 6));
                return;
            case 1:
                activity.mainHandler.post(new TaskRunnable(27, this, e));
                return;
            case 2:
                activity.mainHandler.post(new GlShaderProgram(0, this, e));
                return;
            default:
                activity.mainHandler.post(new GlShaderProgram(3, this, e));
                return;
        }
    }

    @Override
    public final void onResponse(Response response) {
        int kind = this.kind;
        SuggestionActivity activity = this.activity;
        int requestId = this.id;
        switch (kind) {
            case 0:
                try {
                    // string() reads the whole body; an IOException from reading is caught below
                    // together with JSON errors.
                    String data = response.body().string();
                    System.out.println("data = " + data);
                    JSONObject json = new JSONObject(data);
                    // optInt returns 500 when "code" is missing or not an integer, so such a reply
                    // is handled as an error.
                    if (json.optInt("code", 500) != 200) {
                        activity.mainHandler.post(new IndexedRunnable(this, requestId, json, 7));
                        return;
                    }
                    // For kind 0 a 200 reply posts nothing; only error outcomes reach mainHandler.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.mainHandler.post(new IndexedRunnable(this, requestId, e, 8));
                    return;
                }
            case 1:
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    if (json.optInt("code", 500) == 200) {
                        // Success posts an ActionRunnable2 carrying requestId, with code 10 here,
                        // 11 for kind 2 and 12 for the default kind.
                        activity.mainHandler.post(new ActionRunnable2(requestId, 10, this));
                        return;
                    } else {
                        activity.mainHandler.post(new TaskRunnable(28, this, json));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.mainHandler.post(new TaskRunnable(29, this, e));
                    return;
                }
            case 2:
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    if (json.optInt("code", 500) == 200) {
                        activity.mainHandler.post(new ActionRunnable2(requestId, 11, this));
                        return;
                    } else {
                        activity.mainHandler.post(new GlShaderProgram(1, this, json));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.mainHandler.post(new GlShaderProgram(2, this, e));
                    return;
                }
            default:
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    if (json.optInt("code", 500) == 200) {
                        activity.mainHandler.post(new ActionRunnable2(requestId, 12, this));
                        return;
                    } else {
                        activity.mainHandler.post(new GlShaderProgram(4, this, json));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.mainHandler.post(new GlShaderProgram(5, this, e));
                    return;
                }
        }
    }
}
