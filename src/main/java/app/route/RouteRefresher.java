package app.route;

/**
 * Refreshed when FeatureBroadcastReceiver (kind 1) receives its broadcast; TaskRunnable kind 12
 * calls refresh on the RouteHost's handler thread.
 */
public interface RouteRefresher {
    void refresh();
}
