package media;

import android.os.Build;

import java.util.Locale;

public final class MediaUtil {
    /** The device's API level. */
    public static final int sdkLevel = Build.VERSION.SDK_INT;

    /** Upper case independent of the device locale. */
    public static String upperCase(String text) {
        return text == null ? null : text.toUpperCase(Locale.US);
    }
}
