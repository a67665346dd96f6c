package app.server;

import java.nio.channels.SelectionKey;

/**
 * A listening socket of the server: its channel and the key it is registered under with the
 * selector. Stopping it closes the channel and cancels the key.
 */
public final class SelectionHandler {
    public final ChannelWrapper channel;
    public final SelectionKey key;

    public SelectionHandler(ChannelWrapper channel, SelectionKey key) {
        this.channel = channel;
        this.key = key;
    }
}
