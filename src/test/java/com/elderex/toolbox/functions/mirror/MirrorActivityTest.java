package com.elderex.toolbox.functions.mirror;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.SeekBar;

import androidx.camera.core.ZoomState;

import app.mirror.MirrorResultCallback;
import app.toolbox.listeners.SeekBarProgressListener;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mirror (front camera; no camera here): the zoom slider's mapping onto the camera's zoom range. */
@RunWith(RobolectricTestRunner.class)
public class MirrorActivityTest {

    /** Zoom the camera reports: at 1x now, up to 5x. */
    private static final ZoomState CAMERA_ZOOM = new ZoomState() {
        @Override
        public float getZoomRatio() {
            return 1f;
        }

        @Override
        public float getMaxZoomRatio() {
            return 5f;
        }

        @Override
        public float getMinZoomRatio() {
            return 1f;
        }

        @Override
        public float getLinearZoom() {
            return 0f;
        }
    };

    /** Job (zoom): the slider maps 0-100 onto 1x to the camera's maximum; moves within 50 ms of the last are skipped. */
    @Test
    public void sliderMapsOntoTheCameraZoomRange() {
        MirrorActivity activity = Robolectric.buildActivity(MirrorActivity.class).setup().get();
        new MirrorResultCallback(activity, 0).onChanged(CAMERA_ZOOM);
        SeekBarProgressListener slider = new SeekBarProgressListener(activity, 3);
        SeekBar bar = (SeekBar) activity.binding.cache;

        slider.onProgressChanged(bar, 50, true);
        assertEquals(3f, activity.zoomRatio, 0.001f);
        slider.onProgressChanged(bar, 100, true);
        assertEquals(3f, activity.zoomRatio, 0.001f);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        slider.onProgressChanged(bar, 100, true);
        assertEquals(5f, activity.zoomRatio, 0.001f);
    }
}
