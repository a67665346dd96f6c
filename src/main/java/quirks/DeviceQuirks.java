package quirks;

import android.os.Build;

/**
 * The quirk of devices whose camera lists output sizes it cannot serve (OnePlus 6 and 6T, Huawei
 * P20 Lite, Samsung J7 and J7 Prime on API 27 and higher); those sizes are removed where the
 * supported sizes are read. Group A is the Samsung J7, group B the Samsung J7 Prime.
 */
public final class DeviceQuirks {
    /** True on a device with this quirk. */
    public static boolean load() {
        return isOnePlus6() || isOnePlus6T() || isHuaweiP20Lite() || isGroupA() || isGroupB();
    }

    public static boolean isGroupA() {
        return "SAMSUNG".equalsIgnoreCase(Build.BRAND) && "J7XELTE".equalsIgnoreCase(Build.DEVICE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
    }

    public static boolean isGroupB() {
        return "SAMSUNG".equalsIgnoreCase(Build.BRAND) && "ON7XELTE".equalsIgnoreCase(Build.DEVICE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
    }

    private static boolean isOnePlus6() {
        return "OnePlus".equalsIgnoreCase(Build.BRAND) && "OnePlus6".equalsIgnoreCase(Build.DEVICE);
    }

    private static boolean isOnePlus6T() {
        return "OnePlus".equalsIgnoreCase(Build.BRAND) && "OnePlus6T".equalsIgnoreCase(Build.DEVICE);
    }

    private static boolean isHuaweiP20Lite() {
        return "HUAWEI".equalsIgnoreCase(Build.BRAND) && "HWANE".equalsIgnoreCase(Build.DEVICE);
    }
}
