/*
 * Reads a chunked response body through AbstractSource. It remembers when end of stream was seen,
 * so later reads return -1 and close does not complete the exchange again.
 */
package http.stream;

import okio.Buffer;

import Be.Exchange;

import app.math.DecimalMath;
import checks.Preconditions;

public final class ChunkedSource extends AbstractSource {
    public boolean eofReached;

    public ChunkedSource(Exchange exchange) {
        super(exchange);
    }

    @Override // okio.Source
    public final void close() {
        if (this.closed) {
            return;
        }
        // Closing before EOF still completes the exchange. After EOF, read has already done this.
        if (!this.eofReached) {
            complete();
        }
        this.closed = true;
    }

    @Override // http.stream.AbstractSource
    public final long read(Buffer buffer, long byteCount) {
        Preconditions.checkNotNull(buffer, "sink");
        if (byteCount < 0) {
            throw new IllegalArgumentException(DecimalMath.format(byteCount, "byteCount < 0: ").toString());
        }
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        if (this.eofReached) {
            return -1L;
        }
        long read = super.read(buffer, byteCount);
        if (read != -1) {
            return read;
        }
        // EOF is latched before complete(), so repeated reads return -1 without touching the
        // exchange.
        this.eofReached = true;
        complete();
        return -1L;
    }
}
