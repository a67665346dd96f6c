package app.dispatch2;

import java.io.IOException;
import java.util.HashMap;

/**
 * The HTTP client the sign-in SDK's open-platform calls go through: a GET with a ready query, a
 * form POST, and the connect and read timeouts in milliseconds.
 */
public interface HttpTransport {
    HttpResult get(String url, String query) throws IOException;

    // A failed POST surfaces as an unchecked exception, since callers declare none.
    HttpResult post(String url, HashMap params) throws IOException;

    void setTimeouts(long connectTimeoutMs, long readTimeoutMs);
}
