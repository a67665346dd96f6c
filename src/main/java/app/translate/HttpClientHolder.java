/*
 * Builds one OkHttpClient whose connect, read and write timeouts are each 60 seconds, and every
 * holder instance creates its own client.
 */
package app.translate;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpClientHolder {
    public final OkHttpClient client;

    public HttpClientHolder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(60L, unit);
        builder.readTimeout(60L, unit);
        builder.writeTimeout(60L, unit);
        this.client = new OkHttpClient(builder);
    }
}
