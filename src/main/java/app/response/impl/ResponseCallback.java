package app.response.impl;

/** Told of the responses a response handler gets; callers only pass it. */
public interface ResponseCallback {
}
