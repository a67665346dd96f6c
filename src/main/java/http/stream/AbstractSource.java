/*
 * Base okio Source that reads an HTTP response body from an exchange's buffered source, and shares
 * the closed flag and a forwarding timeout with its subclasses. Reads go straight to the exchange
 * source. An I/O failure cancels the connection and finishes the exchange before the exception is
 * rethrown. complete() advances the exchange state and detaches the timeout, and subclasses call
 * it once the body is fully read or abandoned.
 */
package http.stream;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingTimeout;
import okio.RealBufferedSource;
import okio.Source;
import okio.Timeout;

import Be.Exchange;

import checks.Preconditions;

import okhttp3.internal.connection.RealConnection;

import java.io.IOException;

public abstract class AbstractSource implements Source {
    public boolean closed;
    public final Exchange exchange;
    public final ForwardingTimeout timeoutState;

    public AbstractSource(Exchange exchange) {
        this.exchange = exchange;
        // Wraps the raw source's timeout so complete() can later swap it out without touching the
        // exchange's shared source.
        this.timeoutState = new ForwardingTimeout(((RealBufferedSource) exchange.source).source.timeout());
    }

    public final void complete() {
        Exchange exchange = this.exchange;
        int state = exchange.state;
        if (state == 6) {
            return;
        }
        // Only state 5 can complete. A repeat call at state 6 does nothing, and any other state
        // throws.
        if (state == 5) {
            ForwardingTimeout forwardingTimeout = this.timeoutState;
            Timeout delegate = forwardingTimeout.delegate();
            // Swapping in Timeout.NONE stops this wrapper from applying deadlines, and the old
            // delegate's deadline and timeout are then cleared.
            forwardingTimeout.setDelegate(Timeout.NONE);
            delegate.clearDeadline();
            delegate.clearTimeout();
            exchange.state = 6;
            return;
        }
        throw new IllegalStateException("state: " + exchange.state);
    }

    @Override // okio.Source
    public final Timeout timeout() {
        return this.timeoutState;
    }

    @Override // okio.Source
    public long read(Buffer buffer, long byteCount) {
        try {
            Exchange exchange = this.exchange;
            Preconditions.checkNotNull(buffer, "sink");
            try {
                if (false) {
                    throw (IOException) null;
                }
                return ((BufferedSource) exchange.source).read(buffer, byteCount);
            } catch (IOException e) {
                ((RealConnection) exchange.connection).cancel();
                complete();
                throw e;
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
