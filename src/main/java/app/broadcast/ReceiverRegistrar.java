/*
 * Wraps two Context calls: registering a dynamic broadcast receiver and starting a foreground
 * service. For registration, a not-exported request that has no permission is turned into a
 * package-scoped permission check. All other requests pass through with their flags cut down to
 * the instant-app visibility bit.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;

import app.text.UrlBuilder;
import app.util.ActivityUtil;

public abstract class ReceiverRegistrar {
    
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler, int flags) {
        // This branch is taken only when the caller asks for RECEIVER_NOT_EXPORTED and supplies no
        // broadcast permission.
        if((flags & Context.RECEIVER_NOT_EXPORTED) != 0 && broadcastPermission == null) {
            // The permission name is derived from the package name, so each application has its
            // own name.
            String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION =
                context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            // The application must hold this permission itself, or registration fails with a
            // RuntimeException.
            if(ActivityUtil.checkPermission(context, DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION)
                != PackageManager.PERMISSION_GRANTED) {
            throw new RuntimeException(UrlBuilder.format("Permission ",
                    DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION,
                    " is required by your application to receive broadcasts, please add it to your manifest"));
        }
        // The four-argument overload is used here, so no flags are passed; the derived permission
        // acts as the sender restriction.
        return context.registerReceiver(receiver, filter, DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, scheduler);
        }
        // Only RECEIVER_VISIBLE_TO_INSTANT_APPS survives the mask. For example,
        // RECEIVER_NOT_EXPORTED together with an explicit permission reaches this line with flags
        // reduced to 0.
        return context.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags & Context.RECEIVER_VISIBLE_TO_INSTANT_APPS);
    }
    
    public static ComponentName startForegroundService(Context context, Intent service) {
        return context.startForegroundService(service);
    }
}
