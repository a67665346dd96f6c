package app.cache2;

/**
 * A cookie call queued by CallbackDispatcher until the X5 core is ready: a is its type (1 the call
 * with a callback, 2 the plain one), which flushCookieQueue replays.
 */
public final class PendingCookieOp {
    public int a;
}
