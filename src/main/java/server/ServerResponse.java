package server;

import java.io.File;

import K6.a_2;

/**
 * The response to a request as RouteHandler answers it: statusCode and headers are set first,
 * then send(text) or sendFile(file) sends it.
 */
public final class ServerResponse {
    public final a_2 response;
    public final Headers headers = new Headers();
    public int statusCode = 200;

    public ServerResponse(a_2 response) {
        this.response = response;
    }

    public void send(String text) {
        response.j = statusCode;
        response.h(text);
    }

    public void sendFile(File file) {
        response.j = statusCode;
        response.k(file);
    }

    /** Extra header lines of the response. */
    public final class Headers {
        public void set(String name, String value) {
            response.setHeader(name, value);
        }
    }
}
