package server;

import java.io.File;

import K6.FileShareResponse;

/**
 * The response to a request as RouteHandler answers it: statusCode and headers are set first,
 * then send(text) or sendFile(file) sends it.
 */
public final class ServerResponse {
    public final FileShareResponse response;
    public final Headers headers = new Headers();
    public int statusCode = 200;

    public ServerResponse(FileShareResponse response) {
        this.response = response;
    }

    public void send(String text) {
        response.statusCode = statusCode;
        response.send(text);
    }

    public void sendFile(File file) {
        response.statusCode = statusCode;
        response.sendFile(file);
    }

    /** Extra header lines of the response. */
    public final class Headers {
        public void set(String name, String value) {
            response.setHeader(name, value);
        }
    }
}
