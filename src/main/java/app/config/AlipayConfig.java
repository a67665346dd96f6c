package app.config;

import android.content.Context;
import android.net.wifi.WifiManager;

/** The device's address on the local network. */
public final class AlipayConfig {
    private AlipayConfig() {
    }

    /**
     * The Wi-Fi IPv4 address in dotted form, such as "192.168.1.5"; null when Wi-Fi gives none.
     */
    public static String getLocalIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        int ip = wifiManager.getConnectionInfo().getIpAddress();
        if (ip == 0) {
            return null;
        }
        // The int holds the address in little-endian order.
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
    }
}
