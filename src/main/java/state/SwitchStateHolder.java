package state;

import android.app.NotificationManager;

import com.elderex.toolbox.functions.quavetro.QuaveTroService;

/**
 * API 23 lookups kept apart from their callers.
 */
public final class SwitchStateHolder {
    public static Object getNotificationService(QuaveTroService service) {
        return service.getSystemService(NotificationManager.class);
    }
}
