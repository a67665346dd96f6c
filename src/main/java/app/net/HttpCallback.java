package app.net;

import http.HttpClient;

import java.io.IOException;

import okhttp3.Response;

/**
 * Receives the outcome of a request made through HttpClient: the response, or the I/O error
 * that stopped it.
 */
public interface HttpCallback {
    void onFailure(IOException e);

    void onResponse(Response response) throws IOException;
}
