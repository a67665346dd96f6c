package app.compat2;

/**
 * The text a payment gateway request answered with.
 */
public final class HttpResponse {
    public final String content;

    public HttpResponse(String content) {
        this.content = content;
    }
}
