package app.response.impl;

import app.response.ResponseHandler;

/** The plain response handler: its priority and the callback told of the responses (null for none). */
public final class DefaultResponseHandler implements ResponseHandler {
    public final Priority priority;
    public final ResponseCallback listener;

    public DefaultResponseHandler(Priority priority, ResponseCallback listener) {
        this.priority = priority;
        this.listener = listener;
    }
}
