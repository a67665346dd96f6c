package net.async;

import app.route.RouteSlot;
import app.ui.callbacks.MultiTypeCallback;

/**
 * The body of a request as it arrives on its connection, after the headers that describe it.
 */
public class BodyStream extends app.request.ChunkRequest {
    public final RouteSlot connection;
    public final MultiTypeCallback headers;

    public BodyStream(RouteSlot connection, MultiTypeCallback headers) {
        this.connection = connection;
        this.headers = headers;
    }
}
