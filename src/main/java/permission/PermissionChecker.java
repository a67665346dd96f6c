package permission;

import android.Manifest;
import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * The camera permission check of the account page: answers
 * {@link android.content.pm.PackageManager#PERMISSION_GRANTED} or PERMISSION_DENIED.
 */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static int checkCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
    }
}
