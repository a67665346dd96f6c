/*
 * Writes a request body in HTTP chunked transfer coding onto the exchange's buffered sink. Each
 * non-empty write becomes one chunk: its length in hex, CRLF, the bytes, then CRLF. Closing writes
 * the zero-length terminating chunk, detaches the timeout and sets the exchange state to 3. Flush
 * does nothing once the sink is closed, while write throws.
 */
package http.stream;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingTimeout;
import okio.RealBufferedSink;
import okio.Sink;
import okio.Timeout;

import Be.Exchange;

import checks.Preconditions;

import java.io.IOException;

public final class ChunkedSink implements Sink {
    public boolean closed;
    public final Exchange exchange;
    public final ForwardingTimeout timeoutState;

    public ChunkedSink(Exchange exchange) {
        this.exchange = exchange;
        this.timeoutState = new ForwardingTimeout(((BufferedSink) exchange.sink).timeout());
    }

    @Override // okio.Sink
    public final synchronized void close() throws IOException {
        if (this.closed) {
            return;
        }
        this.closed = true;
        ((BufferedSink) this.exchange.sink).writeUtf8("0\r\n\r\n");
        Exchange exchange = this.exchange;
        ForwardingTimeout forwardingTimeout = this.timeoutState;
        exchange.getClass();
        Timeout delegate = forwardingTimeout.delegate();
        // Replacing the delegate with Timeout.NONE stops this wrapper from enforcing deadlines.
        // The old delegate's settings are then cleared so they do not stay on the shared sink.
        forwardingTimeout.setDelegate(Timeout.NONE);
        delegate.clearDeadline();
        delegate.clearTimeout();
        this.exchange.state = 3;
    }

    @Override // okio.Sink
    public final synchronized void flush() throws IOException {
        if (this.closed) {
            return;
        }
        ((BufferedSink) this.exchange.sink).flush();
    }

    @Override // okio.Sink
    public final Timeout timeout() {
        return this.timeoutState;
    }

    @Override // okio.Sink
    public final void write(Buffer buffer, long byteCount) throws IOException {
        Preconditions.checkNotNull(buffer, "source");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // A zero-byte write is skipped, because a zero-size chunk would be read as the end of the
        // body.
        if (byteCount == 0) {
            return;
        }
        Exchange exchange = this.exchange;
        RealBufferedSink sink = (RealBufferedSink) exchange.sink;
        // Checks the underlying sink's own closed flag before writing the size straight into its
        // buffer.
        if (sink.closed) {
            throw new IllegalStateException("closed");
        }
        // chunk size in hexadecimal
        sink.bufferField.writeHexadecimalUnsignedLong(byteCount);
        sink.emitCompleteSegments();
        BufferedSink bufferedSink = (BufferedSink) exchange.sink;
        // Example: byteCount 26 produces "1a", CRLF, 26 body bytes, CRLF.
        bufferedSink.writeUtf8("\r\n");
        bufferedSink.write(buffer, byteCount);
        ((BufferedSink) exchange.sink).writeUtf8("\r\n");
    }
}
