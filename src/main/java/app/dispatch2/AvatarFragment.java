package app.dispatch2;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The OkHttp transport of the sign-in SDK's open-platform calls, sending the SDK's user agent.
 */
public class AvatarFragment implements HttpTransport {
    private OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15000L, TimeUnit.MILLISECONDS)
            .readTimeout(30000L, TimeUnit.MILLISECONDS)
            .build();
    private String userAgent;

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public HttpResult get(String url, String query) throws IOException {
        String target = query == null || query.isEmpty() ? url : url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
        Request.Builder builder = new Request.Builder().url(target).get();
        if (this.userAgent != null) {
            builder.header("User-Agent", this.userAgent);
        }
        return execute(builder.build(), query == null ? 0L : query.length());
    }

    @Override
    public HttpResult post(String url, HashMap params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Object entry : params.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            if (e.getValue() != null) {
                form.add(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
        FormBody body = form.build();
        Request.Builder builder = new Request.Builder().url(url).post(body);
        if (this.userAgent != null) {
            builder.header("User-Agent", this.userAgent);
        }
        try {
            return execute(builder.build(), body.contentLength());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void setTimeouts(long connectTimeoutMs, long readTimeoutMs) {
        this.client = this.client.newBuilder()
                .connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS)
                .build();
    }

    private HttpResult execute(Request request, long requestSize) throws IOException {
        try (Response response = this.client.newCall(request).execute()) {
            String text = response.body() != null ? response.body().string() : "";
            return new HttpResult(text, response.code(), requestSize, text.getBytes("UTF-8").length);
        }
    }
}
