package app.service;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/**
 * Starts a service in the foreground on API 34 or later, where the service type must be passed.
 * Callers check the version first.
 */
public final class ForegroundServiceHelper {

    private ForegroundServiceHelper() {
    }

    public static void startForeground(Service service, Notification notification) {
        // The type passed must also be declared for the service in the manifest, or the platform
        // throws.
        service.startForeground(1001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }
}
