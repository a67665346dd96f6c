package app.listeners;

/**
 * Listener of a NetworkMonitor: the request manager it locks on and the tracker of its requests.
 */
public final class ConnectivityListener {
    public Object requestManager;
    public Object tracker;
}
