package app.dispatch2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The plain HttpURLConnection transport, used when the OkHttp one cannot be made.
 */
public class FallbackTransport implements HttpTransport {
    private final String userAgent;
    private int connectTimeout = 15000;
    private int readTimeout = 30000;

    public FallbackTransport(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public HttpResult get(String url, String query) throws IOException {
        String target = query == null || query.isEmpty() ? url : url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
        HttpURLConnection connection = open(target);
        connection.setRequestMethod("GET");
        return read(connection, query == null ? 0L : query.length());
    }

    @Override
    public HttpResult post(String url, HashMap params) {
        try {
            StringBuilder sb = new StringBuilder();
            for (Object entry : params.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                if (e.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8")).append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
            byte[] body = sb.toString().getBytes("UTF-8");
            HttpURLConnection connection = open(url);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            return read(connection, body.length);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void setTimeouts(long connectTimeoutMs, long readTimeoutMs) {
        this.connectTimeout = (int) connectTimeoutMs;
        this.readTimeout = (int) readTimeoutMs;
    }

    private HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(this.connectTimeout);
        connection.setReadTimeout(this.readTimeout);
        if (this.userAgent != null) {
            connection.setRequestProperty("User-Agent", this.userAgent);
        }
        return connection;
    }

    private static HttpResult read(HttpURLConnection connection, long requestSize) throws IOException {
        try {
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] chunk = new byte[8192];
                    int read;
                    while ((read = stream.read(chunk)) != -1) {
                        buffer.write(chunk, 0, read);
                    }
                }
            }
            return new HttpResult(buffer.toString("UTF-8"), code, requestSize, buffer.size());
        } finally {
            connection.disconnect();
        }
    }
}
