package app.route;

/**
 * Owner of a FeatureBroadcastReceiver of kind 1: the receiver posts the refresh to handler (an
 * android.os.Handler).
 */
public abstract class RouteHost implements RouteRefresher {
    public Object handler;
}
