package insets;

import android.view.WindowInsetsController;

/**
 * API 30 calls on a window's insets controller, kept apart so older versions never load them.
 */
public final class InsetsHelper {

    /**
     * Hidden bars come back as transient bars on a swipe and hide again by themselves, as
     * IMMERSIVE_STICKY does on older versions.
     */
    public static void applyAppearance(WindowInsetsController insetsController) {
        insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
