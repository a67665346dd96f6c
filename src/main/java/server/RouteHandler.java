package server;

import K6.FileShareResponse;
import K6.FileShareRequest;
import K6.RequestCallback;

/**
 * A handler of the file share server's requests that reads them as ServerRequest and answers
 * through ServerResponse; the server hands it its requests like any other route handler.
 */
public interface RouteHandler extends RequestCallback {

    void serve(ServerRequest request, ServerResponse response);

    @Override
    default void onRequest(FileShareRequest request, FileShareResponse response) {
        serve(new ServerRequest(request), new ServerResponse(response));
    }
}
