/*
 * Handles pinch gestures for three kinds of owner picked by mode. Mode 0 resizes the floating
 * service's overlay, mode 1 only returns true for its PreviewView, and other modes scale
 * TimeScreenActivity's title text. Every branch returns true, so the detector resets its factor
 * and each call sees the change since the previous event rather than since the gesture began.
 */
package app.zalvalix;

import android.util.TypedValue;
import android.view.ScaleGestureDetector;

import androidx.camera.view.PreviewView;

import com.elderex.toolbox.functions.zalvalix.ZalvalixFloatingService;
import com.elderex.toolbox.functions.timescreen.TimeScreenActivity;

public final class ZalvalixScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final Object owner;

    public ZalvalixScaleListener(Object owner, int n) {
        super();
        this.mode = n;
        this.owner = owner;
    }

    public final int mode;

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        switch (this.mode) {
            default: {
                float scale = scaleGestureDetector.getScaleFactor();
                TimeScreenActivity activity = (TimeScreenActivity) this.owner;
                float newSize = activity.textSize * scale;
                // A step that would leave the 30 to 200 sp range is dropped whole, not clamped.
                // For example, at 195 sp a factor of 1.05 gives 204.75 sp and is ignored.
                if (newSize >= 30 && newSize <= 200) {
                    activity.textSize = newSize;
                    activity.binding.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, newSize);
                }
                return true;
            }
            case 1: {
                PreviewView previewView = (PreviewView) this.owner;
                previewView.getClass();
                return true;
            }
            case 0:
        }
        float scale = scaleGestureDetector.getScaleFactor();
        // The per-event factor is limited to the range 0.5 to 2 before it is used.
        scale = Math.max(0.5f, Math.min(scale, 2.0f));
        ZalvalixFloatingService service = (ZalvalixFloatingService) this.owner;
        service.overlayParams.width = (int)(service.overlayParams.width * scale);
        service.overlayParams.height = (int)(service.overlayParams.height * scale);
        // The minimum size is 200x150 px after scaling, and there is no upper bound. For example,
        // 300x160 scaled by 0.8 gives 240x128, and the height is then raised to 150.
        service.overlayParams.width = Math.max(200, service.overlayParams.width);
        service.overlayParams.height = Math.max(150, service.overlayParams.height);
        service.windowManager.updateViewLayout(service.overlayView, service.overlayParams);
        return true;
    }
}
