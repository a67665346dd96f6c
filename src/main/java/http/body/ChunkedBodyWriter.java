package http.body;

import stream.Callback;
import stream.Dispatcher;

import java.nio.ByteBuffer;

/**
 * Each instance writes one chunked-encoding body and hands each framed chunk on to the next stage.
 */
public final class ChunkedBodyWriter extends Dispatcher {
    @Override
    public final void write(Callback data) {
        Callback remainingData = pendingWrites;
        // The chunk is framed and forwarded only when nothing is pending or buffering is
        // unbounded.
        if (!remainingData.hasRemaining() || maxBuffer == Integer.MAX_VALUE) {

            // prefix the chunk with its size in hex and terminate it with CRLF
            data.addFirst(ByteBuffer.wrap((Integer.toString(data.remaining, 16) + "\r\n").getBytes()));
            data.add(ByteBuffer.wrap("\r\n".getBytes()));
            forward(data);
            data.recycle();
        }
    }
}
