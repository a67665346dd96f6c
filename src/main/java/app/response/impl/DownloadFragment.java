package app.response.impl;

import app.response.ResponseHandler;

/** Makes response handlers: with a priority and a callback, or the default one. */
public interface DownloadFragment {

    ResponseHandler createResponseHandler(Priority priority, ResponseCallback listener);

    ResponseHandler createDefaultResponseHandler();
}
