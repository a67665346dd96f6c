package app.translate;

import java.util.concurrent.TimeUnit;

import app.http.HttpClient;
import app.http.HttpClientBuilder;

public final class HttpClientHolder {
    public final HttpClient client;

    /**
     * Connect, read and write timeouts are each 60 seconds, set on the builder before the client
     * is made.
     */
    public HttpClientHolder() {
        HttpClientBuilder builder = new HttpClientBuilder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(60L, unit);
        builder.readTimeout(60L, unit);
        builder.writeTimeout(60L, unit);
        this.client = new HttpClient(builder);
    }
}
