/*
 * OkHttp callback for one ParserResource request of url that forwards each outcome to the
 * activity's handler: a network failure posts an app.zaldenor UiTaskRunnable with code 28, a
 * success posts an app.async UiTaskRunnable with body and url, and any other status posts one with
 * the body and the Response.
 */
package app.parser;

import app.async.UiTaskRunnable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.elderex.toolbox.functions.resourceParser.ParserResource;

import java.io.IOException;

public final class ParserResourceCallback implements Callback {
    public final ParserResource activity;
    public final String url;

    public ParserResourceCallback(ParserResource parserResource, String url) {
        this.activity = parserResource;
        this.url = url;
    }

    @Override // Callback
    public final void onFailure(Call httpCall, IOException iOException) {
        this.activity.handler.post(new app.zaldenor.UiTaskRunnable(this, 28));
    }

    @Override // Callback
    public final void onResponse(Call httpCall, Response httpResponse) throws IOException {
        // An IOException while reading the body propagates out of onResponse instead of being
        // posted to the handler.
        String body = httpResponse.body().string();
        boolean successful = httpResponse.isSuccessful();
        ParserResource parserResource = this.activity;
        if (successful) {
            parserResource.handler.post(new UiTaskRunnable(this, body, this.url, 27));
        } else {
            parserResource.handler.post(new UiTaskRunnable(this, body, httpResponse, 28));
        }
    }
}
