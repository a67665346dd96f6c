/*
 * Receives login outcomes from LoginCallback: an error, a cancellation, a result JSON and a finish
 * signal.
 */
package app.account;

import app.task2.TaskAction;

import org.json.JSONObject;

public interface LoginListener {
    void onError(TaskAction error);
    void onCancelled();
    void onComplete(JSONObject result);
    void onFinish();
}
