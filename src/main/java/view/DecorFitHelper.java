package view;

import android.view.Window;

/** Calls made only on Android 11 (API 30) and later, where the window itself says whether it fits the system bars. */
public final class DecorFitHelper {

    public static void setDecorFits(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
