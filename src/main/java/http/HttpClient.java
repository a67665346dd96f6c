package http;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.net.HttpCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's shared HTTP client: one OkHttpClient behind a singleton, with asynchronous GET, form
 * and JSON POST whose outcome goes to an {@link HttpCallback}, and a blocking GET that returns
 * the body text. An instance made with a callback is itself an OkHttp callback that hands the
 * outcome on to it.
 */
public class HttpClient implements Callback {
    /** The shared instance; the Application sets it up at start. */
    public static HttpClient instance;

    public final OkHttpClient client;
    public final HttpCallback callback;
    public final int kind;
    public Context context;

    public HttpClient() {
        this(0);
    }

    public HttpClient(int kind) {
        this.client = new OkHttpClient.Builder().addInterceptor(HttpClient::pointFixedAddress).build();
        this.callback = null;
        this.kind = kind;
    }

    /** An OkHttp callback that passes the failure or the response on to {@code callback}. */
    public HttpClient(HttpCallback callback, int kind) {
        this.client = null;
        this.callback = callback;
        this.kind = kind;
    }

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public static HttpClient getClient() {
        return getInstance();
    }

    public static HttpClient getDefault() {
        return getInstance();
    }

    public static HttpClient getSharedClient() {
        return getInstance();
    }

    /** Makes sure the shared client exists before a request is built by hand. */
    public void prepare() {
        getInstance();
    }

    /** Cancels every queued and running call of the shared client. */
    public void cancelAll() {
        this.client.dispatcher().cancelAll();
    }

    // ---- asynchronous requests ----

    public void enqueue(Request request, HttpCallback callback) {
        this.client.newCall(request).enqueue(new HttpClient(callback, 0));
    }

    /** Hands the outcome straight to an OkHttp callback. */
    public void enqueue(Request request, Callback callback) {
        this.client.newCall(request).enqueue(callback);
    }

    public void get(String url, Callback callback) {
        enqueue(new Request.Builder().url(url).build(), callback);
    }

    public void request(String url, Callback callback) {
        get(url, callback);
    }

    public void postJson(String url, String json, Callback callback) {
        RequestBody body = RequestBody.create(json, MediaType.parse("application/json; charset=utf-8"));
        enqueue(new Request.Builder().url(url).post(body).build(), callback);
    }

    public void get(String url, HttpCallback callback) {
        enqueue(new Request.Builder().url(url).build(), callback);
    }

    public void request(String url, HttpCallback callback) {
        get(url, callback);
    }

    public void enqueue(String url, HttpCallback callback) {
        get(url, callback);
    }

    public void send(String url, HttpCallback callback) {
        get(url, callback);
    }

    /** POSTs the parameters as a form. */
    public void post(String url, Map<String, String> params, HttpCallback callback) {
        enqueue(new Request.Builder().url(url).post(buildParamBody(params)).build(), callback);
    }

    /** POSTs an empty form: the parameters are already in the URL. */
    public void post(String url, HttpCallback callback) {
        enqueue(new Request.Builder().url(url).post(new FormBody.Builder().build()).build(), callback);
    }

    public void postForm(String url, Map<String, String> params, HttpCallback callback) {
        post(url, params, callback);
    }

    public void postRequest(String url, Map<String, String> params, HttpCallback callback) {
        post(url, params, callback);
    }

    /** POSTs {@code json} with the JSON content type. */
    public void postJson(String url, String json, HttpCallback callback) {
        RequestBody body = RequestBody.create(json, MediaType.parse("application/json; charset=utf-8"));
        enqueue(new Request.Builder().url(url).post(body).build(), callback);
    }

    // ---- blocking requests: run them off the main thread ----

    /** The body text of a GET; throws when the request fails. */
    public String get(String url) throws IOException {
        Response response = this.client.newCall(new Request.Builder().url(url).build()).execute();
        try {
            return response.body().string();
        } finally {
            response.close();
        }
    }

    public String fetchText(String url) throws IOException {
        return get(url);
    }

    /** The whole response of a GET, for callers that check its status themselves; the caller closes it. */
    public Response getResponse(String url) throws IOException {
        return this.client.newCall(new Request.Builder().url(url).build()).execute();
    }

    // ---- helpers ----

    /** The fixed address that the today-in-history lookup names. */
    static final String FIXED_ADDRESS = "203.0.113.1";

    /** The setting toolbox.fixedHost (host or host:port; tests: this machine), when given, takes the place of the fixed address. */
    static Response pointFixedAddress(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String host = System.getProperty("toolbox.fixedHost");
        if (host != null && FIXED_ADDRESS.equals(request.url().host())) {
            okhttp3.HttpUrl.Builder url = request.url().newBuilder();
            int colon = host.lastIndexOf(':');
            if (colon > 0) {
                url.host(host.substring(0, colon)).port(Integer.parseInt(host.substring(colon + 1)));
            } else {
                url.host(host);
            }
            request = request.newBuilder().url(url.build()).build();
        }
        return chain.proceed(request);
    }

    /** A form body with every parameter; null values are sent as empty text. */
    public static FormBody buildParamBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String value = entry.getValue();
                builder.add(entry.getKey(), value == null ? "" : value);
            }
        }
        return builder.build();
    }

    /** Opens the link in whatever app handles it, a browser for web pages. */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openInBrowser(Context context, String url) {
        openUrl(context, url);
    }

    /**
     * Downloads url into the file at filePath in the background. The callback gets filePath once
     * the whole body is written, or the error message (also for an HTTP error status).
     */
    public void download(String url, String filePath, callbacks.ResultCallback callback) {
        this.client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response body = response) {
                    if (!body.isSuccessful() || body.body() == null) {
                        callback.onError("下载失败：" + body.code());
                        return;
                    }
                    java.io.File file = new java.io.File(filePath);
                    java.io.File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    try (java.io.InputStream in = body.body().byteStream();
                         java.io.OutputStream out = new java.io.FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                } catch (IOException e) {
                    callback.onError(e.getMessage());
                    return;
                }
                callback.onSuccess(filePath);
            }
        });
    }

    // ---- as an OkHttp callback ----

    @Override
    public void onFailure(Call call, IOException e) {
        this.callback.onFailure(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        this.callback.onResponse(response);
    }
}
