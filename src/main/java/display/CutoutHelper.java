package display;

import android.view.WindowManager;

/**
 * Lets a window lay out into the display cutout on the short edges (API 28 and up).
 */
public final class CutoutHelper {

    private CutoutHelper() {
    }

    public static void onMove(WindowManager.LayoutParams lp) {
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void applyCutoutMode(WindowManager.LayoutParams lp) {
        onMove(lp);
    }
}
