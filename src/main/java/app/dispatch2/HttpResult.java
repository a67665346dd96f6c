package app.dispatch2;

/**
 * What an open-platform HTTP call returned: the body text, the status code, and the sizes of the
 * request and the response in bytes.
 */
public final class HttpResult {
    private final String body;
    private final int statusCode;
    private final long requestSize;
    private final long responseSize;

    public HttpResult(String body, int statusCode, long requestSize, long responseSize) {
        this.body = body;
        this.statusCode = statusCode;
        this.requestSize = requestSize;
        this.responseSize = responseSize;
    }

    public String getBody() {
        return body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public long getRequestSize() {
        return requestSize;
    }

    public long getResponseSize() {
        return responseSize;
    }
}
