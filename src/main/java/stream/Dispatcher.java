package stream;

/**
 * A stage that writes bytes on to the next stage (sink). Bytes the sink cannot take yet wait in
 * pendingWrites, up to maxBuffer of them.
 */
public abstract class Dispatcher {
    public Dispatcher sink;
    public final Callback pendingWrites = new Callback();
    public int maxBuffer = Integer.MAX_VALUE;
    /** Told (a CompletionListener) once the pending bytes have all gone on to the sink, or null. */
    public Object listener;

    public abstract void write(Callback data);

    public void forward(Callback data) {
        if (sink != null && !pendingWrites.hasRemaining()) {
            sink.write(data);
        }
        if (data.hasRemaining()) {
            data.moveTo(pendingWrites, Math.min(data.remaining, Math.max(0, maxBuffer - pendingWrites.remaining)));
        }
    }
}
