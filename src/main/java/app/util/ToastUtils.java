package app.util;

import android.content.Context;
import android.widget.Toast;

/** Short messages: the app's fading toast, or a plain system toast. */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showFadingToast(Context context, String message) {
        AppUtils.showToast(context, message);
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
