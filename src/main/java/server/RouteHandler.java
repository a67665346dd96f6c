package server;

import K6.a_2;
import K6.c_2;
import K6.g_2;

/**
 * A handler of the file share server's requests that reads them as ServerRequest and answers
 * through ServerResponse; the server hands it its requests like any other route handler.
 */
public interface RouteHandler extends g_2 {

    void serve(ServerRequest request, ServerResponse response);

    @Override
    default void b(c_2 request, a_2 response) {
        serve(new ServerRequest(request), new ServerResponse(response));
    }
}
