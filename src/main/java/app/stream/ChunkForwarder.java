package app.stream;

/** Passes the chunks of a body on to its delegate, the reader that consumes them. */
public final class ChunkForwarder {
    public final Object delegate;

    public ChunkForwarder(Object delegate) {
        this.delegate = delegate;
    }
}
