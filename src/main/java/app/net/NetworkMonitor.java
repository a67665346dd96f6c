package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.listeners.ConnectivityListener;

/**
 * Connectivity state watched by ActionReceiver kind 3: the last known state and the listener
 * whose requests restart when the network comes back.
 */
public final class NetworkMonitor {
    public boolean connected;
    public ConnectivityListener listener;

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
