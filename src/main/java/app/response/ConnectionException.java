package app.response;

import java.io.IOException;

/** The connection to the server failed. */
public class ConnectionException extends IOException {
    public ConnectionException(String message) {
        super(message);
    }
}
