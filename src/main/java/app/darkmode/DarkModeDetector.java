package app.darkmode;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Tells whether the system is in night mode.
 */
public final class DarkModeDetector {

    private DarkModeDetector() {
    }

    /** True when the configuration's night mode bits say yes. */
    public static boolean isSystemDarkMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}
