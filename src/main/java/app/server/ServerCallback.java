package app.server;

import android.util.Log;

import app.server.http.Router;

import java.nio.channels.SocketChannel;

/**
 * Told of the server's listening socket: owner is the router whose listening sockets it is
 * added to; onAccepted gets each new connection, onError the failure to listen.
 */
public final class ServerCallback {
    public final Router owner;

    public ServerCallback(Router owner) {
        this.owner = owner;
    }

    /** Each connection is served on a thread of its own, so the selector thread keeps accepting. */
    public void onAccepted(final SocketChannel channel) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                owner.serve(channel);
            }
        }, "WebServer-connection").start();
    }

    public void onError(Exception e) {
        Log.e("NIO", "listen failed", e);
    }
}
