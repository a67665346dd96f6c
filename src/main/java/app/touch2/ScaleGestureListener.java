/*
 * Turns pinch gestures into zoom changes for the target the type selects: 0 a MagnifierActivity, 1
 * a MirrorActivity, any other value a ZoomHandler. For the two activities, onScaleBegin raises a
 * flag, onScale adjusts zoomRatio and the seek bar, and onScaleEnd lowers the flag and applies the
 * zoom. ActivityTouchListener also clears those flags on lift. The ZoomHandler branch only
 * forwards each valid scale factor with its focus point.
 */
package app.touch2;

import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.elderex.toolbox.functions.magnifier.MagnifierActivity;
import com.elderex.toolbox.functions.mirror.MirrorActivity;

import zoom.ZoomHandler;

public final class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final Object target;
    public final int type;

    public ScaleGestureListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    private final void doNothing(ScaleGestureDetector scaleGestureDetector) {
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        switch (this.type) {
            case 0:
                // Steps under 3% are ignored; larger ones are halved and multiplied into the
                // current zoom, clamped to 1..pinchScale. Example: factor 1.1 at zoom 2 with
                // pinchScale 4 gives 1.05 x 2 = 2.1 and progress (1.1 / 3) x 100 = 36.
                float scaleDelta = scaleGestureDetector.getScaleFactor() - 1.0f;
                if (!(Math.abs(scaleDelta) < 0.03f)) {
                    MagnifierActivity magnifierActivity = (MagnifierActivity) this.target;
                    // Dampen the pinch by half before applying it to the current zoom
                    float newZoom = ((scaleDelta * 0.5f) + 1.0f) * magnifierActivity.zoomRatio;
                    magnifierActivity.zoomRatio = Math.max(1.0f, Math.min(newZoom, magnifierActivity.pinchScale));
                    int progress = (int) (((magnifierActivity.zoomRatio - 1.0f) / (magnifierActivity.pinchScale - 1.0f)) * 100.0f);
                    magnifierActivity.gestureActive = true;
                    magnifierActivity.binding.seekBar.setProgress(progress);
                    magnifierActivity.gestureActive = false;
                    // applyZoom runs at most once per 16 ms here; onScaleEnd applies the zoom
                    // again, so the final value is applied even if the last steps were skipped.
                    long now = System.currentTimeMillis();
                    if (!magnifierActivity.gestureActive && now - magnifierActivity.lastTouchTime > 16) {
                        magnifierActivity.lastTouchTime = now;
                        magnifierActivity.applyZoom();
                    }
                    return true;
                }
                return false;
            case 1:
                MirrorActivity mirrorActivity = (MirrorActivity) this.target;
                float maxZoom = mirrorActivity.pendingZoom;
                // With no zoom range above 1 the gesture is refused, which also keeps pendingZoom
                // - 1 from reaching zero as the progress divisor.
                if (maxZoom <= 1.0f) {
                    return false;
                }
                float mirrorScaleDelta = scaleGestureDetector.getScaleFactor() - 1.0f;
                if (Math.abs(mirrorScaleDelta) < 0.03f) {
                    return false;
                }
                float mirrorNewZoom = ((mirrorScaleDelta * 0.5f) + 1.0f) * mirrorActivity.zoomRatio;
                float clampedZoom = Math.max(1.0f, Math.min(mirrorNewZoom, mirrorActivity.pendingZoom));
                // A clamped result within 0.03 of the current zoom, as happens when pinching
                // against a limit, is consumed without updating anything.
                if (Math.abs(clampedZoom - mirrorActivity.zoomRatio) < 0.03f) {
                    return true;
                }
                mirrorActivity.zoomRatio = clampedZoom;
                int mirrorProgress = (int) (((clampedZoom - 1.0f) / (mirrorActivity.pendingZoom - 1.0f)) * 100.0f);
                mirrorActivity.hasPermission = true;
                ((AppCompatSeekBar) mirrorActivity.binding.cache).setProgress(mirrorProgress);
                mirrorActivity.hasPermission = false;
                long mirrorNow = System.currentTimeMillis();
                if (!mirrorActivity.hasPermission && mirrorNow - mirrorActivity.lastTimestamp > 16) {
                    mirrorActivity.lastTimestamp = mirrorNow;
                    mirrorActivity.applyZoom();
                }
                return true;
            default:
                float zoomFactor = scaleGestureDetector.getScaleFactor();
                // NaN or infinite factors are refused before reaching helper.zoom, which receives
                // the factor together with the pinch's focus point.
                if (Float.isNaN(zoomFactor) || Float.isInfinite(zoomFactor)) {
                    return false;
                }
                ((ZoomHandler) this.target).helper.zoom(zoomFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
                return true;
        }
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        switch (this.type) {
            case 0:
                ((MagnifierActivity) this.target).flashEnabled = true;
                return true;
            case 1:
                ((MirrorActivity) this.target).isZooming = true;
                return true;
            default:
                return true;
        }
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        switch (this.type) {
            case 0:
                MagnifierActivity magnifierActivity = (MagnifierActivity) this.target;
                magnifierActivity.flashEnabled = false;
                magnifierActivity.applyZoom();
                return;
            case 1:
                MirrorActivity mirrorActivity = (MirrorActivity) this.target;
                mirrorActivity.isZooming = false;
                mirrorActivity.applyZoom();
                return;
            default:
                return;
        }
    }
}
