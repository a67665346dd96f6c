package app.parser;

import app.async.UiTaskRunnable;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;

import com.elderex.toolbox.functions.resourceParser.ParserResource;

import java.io.IOException;

/**
 * HTTP callback for a single parse request. All outcomes are posted to the activity handler rather
 * than touching views here.
 */
public final class ParserResourceCallback implements HttpCallback {
    public final ParserResource activity;
    public final String url;

    public ParserResourceCallback(ParserResource parserResource, String url) {
        this.activity = parserResource;
        this.url = url;
    }

    @Override // app.http.HttpCallback
    public final void onFailure(HttpCall httpCall, IOException iOException) {
        this.activity.handler.post(new app.zaldenor.UiTaskRunnable(this, 28));
    }

    @Override // app.http.HttpCallback
    public final void onResponse(HttpCall httpCall, HttpResponse httpResponse) {
        String string = httpResponse.body.string();
        boolean s = httpResponse.isSuccessful();
        ParserResource parserResource = this.activity;
        if (s) {
            parserResource.handler.post(new UiTaskRunnable(this, string, this.url, 27));
        } else {
            // Unsuccessful responses pass both the body text and the response itself, so the error
            // path gets the server's reply as well as the response object.
            parserResource.handler.post(new UiTaskRunnable(this, string, httpResponse, 28));
        }
    }
}
