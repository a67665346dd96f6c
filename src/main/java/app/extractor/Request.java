package app.extractor;

import java.io.IOException;

/**
 * Input being extracted: the read position, and a peek position that runs ahead of it.
 */
public abstract class Request {
    public long position;

    public int peekBufferPosition;

    public long length;

    public abstract long getPeekPosition();

    public abstract boolean advancePeekPosition(int length, boolean allowEndOfInput) throws IOException;

    public abstract boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    public abstract int peek(int offset, byte[] target, int length) throws IOException;
}
