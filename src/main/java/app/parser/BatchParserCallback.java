/*
 * OkHttp callback for one batch parse request of url; it runs on OkHttp's thread and posts every
 * outcome to the activity's handler instead of touching the UI. A network failure or a body read
 * error posts BatchParserErrorRunnable with code 1, a non-success status posts it with code 0, and
 * a success posts a UiTaskRunnable carrying the body and url.
 */
package app.parser;

import app.async.UiTaskRunnable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.elderex.toolbox.functions.resourceParser.BatchParserResourceActivity;

import java.io.IOException;

public final class BatchParserCallback implements Callback {
    public final BatchParserResourceActivity activity;
    public final String url;

    public BatchParserCallback(BatchParserResourceActivity batchParserResourceActivity, String url) {
        this.activity = batchParserResourceActivity;
        this.url = url;
    }

    @Override // Callback
    public final void onFailure(Call httpCall, IOException iOException) {
        this.activity.handler.post(new BatchParserErrorRunnable(this, 1));
    }

    @Override // Callback
    public final void onResponse(Call httpCall, Response httpResponse) throws IOException {
        String body;
        try {
            // The body is read before the status is checked, and a read failure is reported the
            // same way as a network failure.
            body = httpResponse.body().string();
        } catch (IOException iOException) {
            this.activity.handler.post(new BatchParserErrorRunnable(this, 1));
            return;
        }
        boolean successful = httpResponse.isSuccessful();
        BatchParserResourceActivity batchParserResourceActivity = this.activity;
        if (successful) {
            batchParserResourceActivity.handler.post(new UiTaskRunnable(this, body, this.url, 26));
        } else {
            batchParserResourceActivity.handler.post(new BatchParserErrorRunnable(this, 0));
        }
    }
}
