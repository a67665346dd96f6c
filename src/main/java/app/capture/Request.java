package app.capture;

/**
 * A request holding resources until it is released: isClosed is set once it is closed.
 */
public abstract class Request {
    public boolean isClosed;

    public abstract void release();
}
