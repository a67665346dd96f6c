/*
 * OkHttp callback for a cover request that hands every outcome to ParserCoverActivity.handler
 * instead of acting on the OkHttp thread. A failure posts one task, a successful response another
 * carrying the body, and a non-2xx response a third carrying the body and the response.
 */
package app.zaldenor;

import app.async.UiTaskRunnable;

import app.callbacks2.ResultRunnable;

import com.elderex.toolbox.functions.zaldeNor.ParserCoverActivity;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

public final class CoverFetchCallback implements Callback {
    public final ParserCoverActivity activity;
    public CoverFetchCallback(ParserCoverActivity activity){
        this.activity=activity;
    }
    @Override
    public final void onFailure(Call call, IOException e) {
        activity.handler.post(new app.zaldenor.UiTaskRunnable(this, 0));
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // The body is read in full before the status check, so both branches get the text.
        String responseData = response.body().string();
        boolean isSuccessful = response.isSuccessful();
        ParserCoverActivity activity=this.activity;
        if (isSuccessful) {
            activity.handler.post(new ResultRunnable(26, this, responseData));
        } else {
            activity.handler.post(new UiTaskRunnable(this, responseData, response, 25));
        }
    }
}
