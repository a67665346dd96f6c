package quirks;

import android.os.Build;

/**
 * The quirk of devices whose camera serves output sizes it does not list (the Moto E5 Play); the
 * extra sizes are added where the supported sizes are read.
 */
public final class SizeConfig {
    /** True on a device with this quirk. */
    public static boolean load() {
        return "motorola".equalsIgnoreCase(Build.BRAND) && "moto e5 play".equalsIgnoreCase(Build.MODEL);
    }
}
