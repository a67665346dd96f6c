/*
 * Inflates compressed bytes that arrive as Callback buffer lists and emits the result downstream.
 * Each data event drains every input buffer through the shared Inflater into output buffers of
 * growing size collected in output, then emits them all. Any exception ends the stream.
 */
package http.body;

import app.dispatch.Response;

import stream.BaseParams;
import stream.Callback;
import stream.ChunkRequest;

import java.nio.ByteBuffer;
import java.util.zip.Inflater;

public class InflaterFilter extends BaseParams {
    public final Inflater inflater;
    public InflaterFilter(Inflater inflater) {
        this.inflater = inflater;
    }

    public final Callback output = new Callback();

    /**
     * Releases the inflater's native resources before the end is passed on.
     */
    @Override
    public final void end(Exception ex) {
        inflater.end();
        // if the source stream ended...it may not have been fully consumed by the inflater.
        if (ex != null && inflater.getRemaining() > 0)
            ex = new Response("data still remaining in inflater", ex);
        super.end(ex);
    }

    @Override
    public void onData(ChunkRequest emitter, Callback bb) {
        try {
            // The first output buffer is twice the input size, and each time one fills it is
            // queued and replaced by one of double capacity; for example, 100 input bytes give
            // buffers of 200, then 400.
            ByteBuffer output = Callback.obtain(bb.remaining * 2);

            while (bb.buffers.size() > 0) {
                ByteBuffer b = bb.remove();
                if (b.hasRemaining()) {
                    inflater.setInput(b.array(), b.arrayOffset() + b.position(), b.remaining());
                    do {
                        // Inflation repeats on the same input until the inflater needs more input
                        // or reaches the end of the compressed stream, so one input buffer can
                        // fill several output buffers.
                        int inflated = inflater.inflate(output.array(), output.arrayOffset() + output.position(), output.remaining());
                        output.position(output.position() + inflated);
                        if (!output.hasRemaining()) {
                            output.flip();
                            this.output.add(output);
                            output = Callback.obtain(output.capacity() * 2);
                        }
                    }
                    while (!inflater.needsInput() && !inflater.finished());
                }

                // Each input buffer goes back to the pool after it has been inflated.
                Callback.reclaim(b);
            }
            // The partly filled last buffer is also flipped and queued, so everything inflated in
            // this event is emitted now rather than held back.
            output.flip();
            this.output.add(output);
            com.bumptech.glide.MiscHelpers.emitAllData(this, this.output);
        }
        catch (Exception ex) {
            end(ex);
        }
    }
}
