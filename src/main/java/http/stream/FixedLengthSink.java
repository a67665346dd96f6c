/*
 * Writes a request body straight through to the exchange's buffered sink with no framing. Each
 * write checks byteCount against the source buffer's size. Close detaches the timeout and sets the
 * exchange state to 3, and flush is skipped once the sink is closed.
 */
package http.stream;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingTimeout;
import okio.Sink;
import okio.Timeout;

import Be.Exchange;

import checks.Preconditions;

import java.io.IOException;

import okhttp3.internal.Util;

public final class FixedLengthSink implements Sink {
    public boolean closed;
    public final Exchange exchange;
    public final ForwardingTimeout timeoutState;

    public FixedLengthSink(Exchange exchange) {
        this.exchange = exchange;
        this.timeoutState = new ForwardingTimeout(((BufferedSink) exchange.sink).timeout());
    }

    @Override // okio.Sink
    public final void close() {
        // A repeated close is ignored, so the timeout cleanup and state change run once.
        if (this.closed) {
            return;
        }
        this.closed = true;
        Exchange exchange = this.exchange;
        ForwardingTimeout forwardingTimeout = this.timeoutState;
        exchange.getClass();
        Timeout delegate = forwardingTimeout.delegate();
        // Swapping in Timeout.NONE detaches this wrapper, and the old delegate's deadline and
        // timeout are then cleared.
        forwardingTimeout.setDelegate(Timeout.NONE);
        delegate.clearDeadline();
        delegate.clearTimeout();
        // Unlike ChunkedSink, close writes nothing to the sink before setting state 3.
        this.exchange.state = 3;
    }

    @Override // okio.Sink
    public final void flush() throws IOException {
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
        // Checks run in order: null buffer, then closed, then bounds. A closed sink therefore
        // reports "closed" even for a bad byteCount.
        Preconditions.checkNotNull(buffer, "source");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // byteCount may not exceed the buffered size; for example, size 10 with byteCount 11
        // throws.
        long size = buffer.size();
        byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
        // offset 0 and byte count must lie within the buffer
        if (byteCount < 0L || 0L > size || size < byteCount) {
            throw new ArrayIndexOutOfBoundsException();
        }
        ((BufferedSink) this.exchange.sink).write(buffer, byteCount);
    }
}
