package support;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel reads whose form changed with API 33.
 */
public final class ParcelUtils {

    private ParcelUtils() {
    }

    /** Reads a Parcelable of the given class; before API 33 the class is not checked. */
    public static Parcelable readParcelable(Parcel in, ClassLoader loader, Class clazz) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return (Parcelable) in.readParcelable(loader, clazz);
        }
        return in.readParcelable(loader);
    }
}
