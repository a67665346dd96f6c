package net.http;

import app.chunk.SessionCallback;
import app.media.CallbackDispatcher;
import app.route.RouteSlot;
import app.ui.callbacks.MultiTypeCallback;

/**
 * A request read off a server connection: statusLine its first line, headers the header lines
 * after it, body the handler that reads its body, bodyCallback told once the body has been read.
 * onHeadersComplete runs once the headers have ended; report gets any failure.
 */
public abstract class HttpRequest {
    public String statusLine;
    public RouteSlot connection;
    public MultiTypeCallback headers;
    public SessionCallback body;
    public CallbackDispatcher bodyCallback;

    public abstract void onHeadersComplete();

    public abstract void report(Exception e);
}
