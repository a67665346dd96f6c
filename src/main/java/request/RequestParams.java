package request;

import java.util.Map;

/**
 * A built request's parameters and headers.
 */
public class RequestParams {
    public Map params;

    public RequestHeaders headers;
}
