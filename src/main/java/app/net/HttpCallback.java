package app.net;

import http.HttpClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Receives the outcome of a request made through HttpClient: the response, or the I/O error
 * that stopped it.
 */
public interface HttpCallback extends Callback {
    void onFailure(IOException e);

    void onResponse(Response response) throws IOException;

    /** Handed straight to OkHttp's enqueue, the callback gets the outcome without the call. */
    @Override
    default void onFailure(Call call, IOException e) {
        onFailure(e);
    }

    @Override
    default void onResponse(Call call, Response response) throws IOException {
        onResponse(response);
    }
}
