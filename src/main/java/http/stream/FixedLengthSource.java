/*
 * Reads a response body of known length. Each read is capped at the bytes still owed, and the
 * exchange completes as soon as that count reaches zero. A stream that ends early is a protocol
 * error: the connection is cancelled and the exchange completed before the exception escapes.
 * Closing with bytes left tries to drain them within the codec's discard timeout.
 */
package http.stream;

import okio.Buffer;

import Be.Exchange;

import app.math.DecimalMath;
import checks.Preconditions;

import okhttp3.internal.connection.RealConnection;

import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;
import okhttp3.internal.http.ExchangeCodec;

public final class FixedLengthSource extends AbstractSource {
    public final Exchange exchangeRef;
    public long bytesRemaining;

    public FixedLengthSource(Exchange exchange, long bytesRemaining) {
        super(exchange);
        this.exchangeRef = exchange;
        this.bytesRemaining = bytesRemaining;
        // A zero-length body is complete at construction, so the first read returns -1 without
        // reading the network.
        if (bytesRemaining == 0) {
            complete();
        }
    }

    @Override // okio.Source
    public final void close() {
        if (this.closed) {
            return;
        }
        long remaining = this.bytesRemaining;
        if (remaining != 0) {
            // If draining does not finish within the discard timeout, the connection is cancelled
            // and the exchange completed instead.
            if (!Util.discard(this, ExchangeCodec.DISCARD_STREAM_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)) {
                ((RealConnection) this.exchangeRef.connection).cancel();
                complete();
            }
        }
        this.closed = true;
    }

    @Override // http.stream.AbstractSource
    public final long read(Buffer buffer, long byteCount) {
        try {
            Preconditions.checkNotNull(buffer, "sink");
            if (byteCount < 0) {
                throw new IllegalArgumentException(DecimalMath.format(byteCount, "byteCount < 0: ").toString());
            }
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            long remaining = this.bytesRemaining;
            if (remaining == 0) {
                return -1L;
            }
            // Example: with 100 bytes remaining, a request for 8192 reads at most 100, so the
            // source never reads past this body.
            long read = super.read(buffer, Math.min(remaining, byteCount));
            if (read == -1) {
                ((RealConnection) this.exchangeRef.connection).cancel();
                ProtocolException exception = new ProtocolException("unexpected end of stream");
                complete();
                throw exception;
            }
            // Subtracts and tests in one step. Reaching zero completes the exchange at once rather
            // than waiting for a -1 read.
            if ((this.bytesRemaining -= read) == 0) {
                complete();
            }
            return read;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
