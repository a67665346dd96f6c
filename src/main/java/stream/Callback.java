package stream;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

/**
 * A queue of byte buffers read in order; remaining counts the unread bytes of all of them.
 */
public class Callback {
    public final ArrayDeque<ByteBuffer> buffers = new ArrayDeque<>();
    public int remaining;

    public boolean hasRemaining() {
        return remaining > 0;
    }

    public Callback add(ByteBuffer b) {
        if (b.remaining() <= 0) {
            reclaim(b);
            return this;
        }
        buffers.add(b);
        remaining += b.remaining();
        return this;
    }

    public Callback addFirst(ByteBuffer b) {
        if (b.remaining() <= 0) {
            reclaim(b);
            return this;
        }
        buffers.addFirst(b);
        remaining += b.remaining();
        return this;
    }

    public ByteBuffer remove() {
        ByteBuffer b = buffers.remove();
        remaining -= b.remaining();
        return b;
    }

    /** Moves the first length bytes to into, splitting a buffer where needed. */
    public void moveTo(Callback into, int length) {
        if (remaining < length) {
            throw new IllegalArgumentException("length");
        }
        int offset = 0;
        while (offset < length) {
            ByteBuffer b = buffers.remove();
            int rem = b.remaining();
            if (rem == 0) {
                reclaim(b);
                continue;
            }
            if (offset + rem > length) {
                int need = length - offset;
                ByteBuffer subset = obtain(need);
                subset.limit(need);
                b.get(subset.array(), subset.arrayOffset(), need);
                into.add(subset);
                buffers.addFirst(b);
                break;
            }
            into.add(b);
            offset += rem;
        }
        remaining -= length;
    }

    public void moveAllTo(Callback into) {
        while (buffers.size() > 0) {
            into.add(buffers.remove());
        }
        remaining = 0;
    }

    public void recycle() {
        while (buffers.size() > 0) {
            reclaim(buffers.remove());
        }
        remaining = 0;
    }

    /** A buffer of at least size bytes, and never less than 8 KB. */
    public static ByteBuffer obtain(int size) {
        return ByteBuffer.allocate(Math.max(8192, size));
    }

    /** Buffers are not pooled; a returned buffer is left to the garbage collector. */
    public static void reclaim(ByteBuffer b) {
    }
}
