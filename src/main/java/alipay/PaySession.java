package alipay;

/** An Alipay payment under way: the listener told of its result (shape: only the members the result handler uses). */
public final class PaySession {
    public static boolean debugLog;
    public Object callback;
}
