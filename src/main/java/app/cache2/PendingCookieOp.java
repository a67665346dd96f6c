package app.cache2;

/**
 * A cookie call queued by CallbackDispatcher until the X5 core is ready: type is 1 for the call
 * with a callback and 2 for the plain one, which flushCookieQueue replays.
 */
public final class PendingCookieOp {
    public int type;
}
