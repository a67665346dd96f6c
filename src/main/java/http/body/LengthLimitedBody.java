/*
 * Passes at most contentLength bytes of a body downstream, counts what the downstream actually
 * consumes, and ends the stream once that count reaches contentLength.
 */
package http.body;

import app.dispatch.Response;

import stream.BaseParams;
import stream.Callback;
import stream.ChunkRequest;

public final class LengthLimitedBody extends BaseParams {
    public long contentLength;
    public long bytesRead;

    public Callback pendingBuffer;

    @Override
    public final void end(Exception ex) {
        // A normal end before contentLength bytes have been consumed becomes an error that gives
        // both counts and whether the upstream is paused.
        if (ex == null && bytesRead != contentLength)
            ex = new Response("End of data reached before content length was read: " + bytesRead + "/" + contentLength + " Paused: " + upstream.isPaused());
        super.end(ex);
    }

    @Override
    public final void onData(ChunkRequest server, Callback src) {
        // limit the data processed to the remaining content length
        int remaining = (int)Math.min(contentLength - bytesRead, src.remaining);
        // Example: with contentLength 100, bytesRead 90 and 25 bytes arriving, 10 bytes move to
        // pendingBuffer. Whatever the downstream leaves unread goes back to src, and pendingBuffer
        // must be set before the first data arrives.
        src.moveTo(pendingBuffer, remaining);
        int before = pendingBuffer.remaining;
        super.onData(server, pendingBuffer);
        // bytesRead grows only by what super.onData took from pendingBuffer, not by the amount
        // that was offered.
        bytesRead += before - pendingBuffer.remaining;
        pendingBuffer.moveAllTo(src);
        if (bytesRead == contentLength)
            end(null);
    }
}
