package shortcuts;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.os.UserHandle;

/**
 * LauncherApps and ShortcutInfo calls that exist only from API 25 (N_MR1); callers check the
 * version first.
 */
public final class ShortcutLauncher {
    private ShortcutLauncher() {
    }

    /**
     * Starts another app's shortcut for the given user, with no source bounds and no start
     * options.
     */
    public static void startShortcut(LauncherApps launcherApps, String packageName, String shortcutId, UserHandle user) {
        launcherApps.startShortcut(packageName, shortcutId, null, null, user);
    }

    /** Nothing has to be set up before a builder is made; callers call it first all the same. */
    public static void prepare() {
    }

    /** A builder for a shortcut with the given id. */
    public static ShortcutInfo.Builder createBuilder(Context context, String id) {
        return new ShortcutInfo.Builder(context, id);
    }
}
