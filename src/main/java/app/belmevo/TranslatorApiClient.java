/*
 * Holds a single OkHttpClient whose connect, read and write timeouts are each set to 60 seconds.
 */
package app.belmevo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class TranslatorApiClient {

    public final OkHttpClient client;

    public TranslatorApiClient() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Every timeout uses seconds, so 60L gives each phase of a call one minute.
        TimeUnit timeUnit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(60L, timeUnit);
        clientBuilder.readTimeout(60L, timeUnit);
        clientBuilder.writeTimeout(60L, timeUnit);
        this.client = new OkHttpClient(clientBuilder);
    }


}
