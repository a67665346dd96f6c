package app.util;

import android.content.Context;
import android.content.Intent;

/** Restarts the app's UI from its launcher activity. */
public final class AppRestarter {
    private AppRestarter() {
    }

    /** Starts the launcher activity in a new task, clearing every activity of the old one. */
    public static void restart(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
