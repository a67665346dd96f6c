package com.elderex.toolbox.functions.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.widget.SeekBar;

import androidx.camera.core.ZoomState;

import app.mirror.MirrorResultCallback;
import app.toolbox.listeners.SeekBarProgressListener;

import com.elderex.toolbox.testing.ScreenReader;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import android.view.View;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** The mirror (front camera; no camera here): the preview's start and the zoom slider's mapping onto the camera's zoom range. */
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

    /**
     * Job: with the camera allowed the preview binds once CameraX's provider is ready (no camera here, so the binding
     * failure shows); the zoom slider maps 0-100 onto 1x to the camera's maximum; moves within 50 ms of the last are skipped.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void sliderMapsOntoTheCameraZoomRange() throws InterruptedException {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MirrorActivity activity = Robolectric.buildActivity(MirrorActivity.class).setup().get();
        for (int i = 0; i < 200 && activity.cameraProvider == null; i++) {
            Thread.sleep(50); // CameraX readies its provider on its own threads
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ScreenReader.latestToast().startsWith("相机初始化失败: "));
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

        // Once the overlay has faded, the preview shows with the pause and photo buttons and their pictures; paused, no photo is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FloatingActionButton pause = (FloatingActionButton) activity.binding.holder;
        FloatingActionButton photo = (FloatingActionButton) activity.binding.primary;
        assertTrue(((View) activity.binding.loader).getHeight() > 0 && pause.isShown() && pause.getDrawable() != null
                && photo.isShown() && photo.getDrawable() != null);
        pause.performClick();
        photo.performClick();
        assertEquals("请先恢复预览", ScreenReader.latestToast());
    }
}
