/*
 * Builds a single OkHttpClient whose connect, read and write timeouts are each 60 seconds and
 * keeps it in a final field, so every user of one holder shares that client.
 */
package app.medicine.callbacks;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpClientHolder {
    public final OkHttpClient client;

    public HttpClientHolder() {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        okHttpBuilder.connectTimeout(60L, timeUnit);
        okHttpBuilder.readTimeout(60L, timeUnit);
        okHttpBuilder.writeTimeout(60L, timeUnit);
        this.client = new OkHttpClient(okHttpBuilder);
    }
}
