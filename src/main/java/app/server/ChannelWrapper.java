package app.server;

import java.io.Closeable;
import java.io.IOException;
import java.nio.channels.ServerSocketChannel;

/** The listening channel of the server; closing the wrapper closes the channel. */
public final class ChannelWrapper implements Closeable {
    public final ServerSocketChannel channel;

    public ChannelWrapper(ServerSocketChannel channel) {
        this.channel = channel;
    }

    @Override
    public void close() throws IOException {
        this.channel.close();
    }
}
