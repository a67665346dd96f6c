package stream;

import java.nio.ByteBuffer;
import java.util.LinkedList;

/**
 * Reads a byte stream as a queue of steps, each taking a fixed count of bytes or the bytes up to a
 * zero byte. Bytes that arrive before a step can finish are kept until more come.
 */
public final class DataParser implements DataCallback {
    public final ChunkRequest emitter;
    public final LinkedList steps = new LinkedList();
    public final Callback pending = new Callback();

    public DataParser(ChunkRequest emitter) {
        this.emitter = emitter;
        emitter.setDataCallback(this);
    }

    public DataParser read(int length, ParseCallback callback) {
        ParseStep step = new ParseStep(length, 0);
        step.callback = callback;
        steps.add(step);
        return this;
    }

    @Override
    public void onData(ChunkRequest emitter, Callback bb) {
        bb.moveAllTo(pending);
        while (!steps.isEmpty() && pending.hasRemaining()) {
            ParseStep step = (ParseStep) steps.peek();
            byte[] bytes;
            if (step.mode == 1) {
                int end = indexOfZero();
                if (end < 0) {
                    return;
                }
                bytes = take(end);
                take(1);
            } else {
                if (pending.remaining < step.length) {
                    return;
                }
                bytes = take(step.length);
            }
            steps.remove();
            step.callback.onHeaderBytes(bytes);
        }
    }

    private int indexOfZero() {
        int index = 0;
        for (ByteBuffer b : pending.buffers) {
            for (int i = b.position(); i < b.limit(); i++, index++) {
                if (b.get(i) == 0) {
                    return index;
                }
            }
        }
        return -1;
    }

    private byte[] take(int count) {
        byte[] bytes = new byte[count];
        Callback part = new Callback();
        pending.moveTo(part, count);
        int offset = 0;
        while (part.buffers.size() > 0) {
            ByteBuffer b = part.remove();
            int n = b.remaining();
            b.get(bytes, offset, n);
            offset += n;
        }
        return bytes;
    }
}
