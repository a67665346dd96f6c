/*
 * Holds one OkHttp client with 60-second connect, read and write timeouts, so a stalled request
 * fails after a minute at each stage instead of at the library defaults.
 */
package ingredients;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpClientHolder {
    public final OkHttpClient client;

    public HttpClientHolder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(60L, timeUnit);
        builder.readTimeout(60L, timeUnit);
        builder.writeTimeout(60L, timeUnit);
        this.client = new OkHttpClient(builder);
    }
}
