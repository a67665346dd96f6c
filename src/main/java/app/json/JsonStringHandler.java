/*
 * Parses a String result into a JSONObject and completes the future with it; invalid JSON throws
 * JSONException from onSuccess.
 */
package app.json;

import future.JsonResponseFuture;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonStringHandler extends JsonResponseFuture {
    @Override // future.JsonResponseFuture
    public final void onSuccess(Object result) throws JSONException {
        setResult(null, new JSONObject((String) result));
    }
}
