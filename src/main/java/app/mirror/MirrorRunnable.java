/*
 * Runs one of five UI steps on the mirror activity, chosen by action code. Actions 0 and 1 hide
 * the tertiary frame, 3 hides the secondary layout, and 2 resets the camera zoom to 1x. Any other
 * value cross-fades from the tertiary frame to the secondary layout over 300 ms. When the frame's
 * fade ends, it posts a new instance with action 0 to hide that frame.
 */
package app.mirror;

import androidx.camera.core.ZoomState;
import app.typeloader.TypeDeserializer;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.toolbox.functions.mirror.MirrorActivity;
import android.view.View;

public final class MirrorRunnable implements Runnable {
    public final int action;
    public final MirrorActivity activity;

    public MirrorRunnable(MirrorActivity mirrorActivity, int action) {
        this.action = action;
        this.activity = mirrorActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        MirrorActivity mirrorActivity = this.activity;
        switch (i) {
            case 0:
                ((FrameLayout) mirrorActivity.binding.tertiary).setVisibility(View.GONE);
                return;
            case 1:
                ((FrameLayout) mirrorActivity.binding.tertiary).setVisibility(View.GONE);
                return;
            case 2:
                // Reset to 1x when the camera is currently zoomed in
                if (mirrorActivity.camera != null && mirrorActivity.camera.getCameraInfo().getZoomState().getValue() != null) {
                    // The current ratio goes into pendingZoom even when no reset follows. With no
                    // zoom applied, for example, it stores 1.0.
                    float zoomRatio = mirrorActivity.camera.getCameraInfo().getZoomState().getValue().getZoomRatio();
                    mirrorActivity.pendingZoom = zoomRatio;
                    if (zoomRatio > 1.0f) {
                        try {
                            mirrorActivity.zoomRatio = 1.0f;
                            // The seek bar is set to progress 0 together with zoomRatio 1.0,
                            // before applyZoom is called, so the slider matches the reset.
                            AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) mirrorActivity.binding.cache;
                            appCompatSeekBar.setProgress(0);
                            mirrorActivity.applyZoom();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                ((ConstraintLayout) mirrorActivity.binding.secondary).setVisibility(View.INVISIBLE);
                return;
            default:
                TypeDeserializer typeDeserializer = mirrorActivity.binding;
                if (typeDeserializer != null) {
                    ((FrameLayout) typeDeserializer.tertiary).animate().alpha(0.0f).setDuration(300).withEndAction(new MirrorRunnable(mirrorActivity, 0)).start();
                    ((ConstraintLayout) mirrorActivity.binding.secondary).setAlpha(0.0f);
                    ((ConstraintLayout) mirrorActivity.binding.secondary).setVisibility(View.VISIBLE);
                    ((ConstraintLayout) mirrorActivity.binding.secondary).animate().alpha(1.0f).setDuration(300).start();
                    return;
                }
                return;
        }
    }
}
