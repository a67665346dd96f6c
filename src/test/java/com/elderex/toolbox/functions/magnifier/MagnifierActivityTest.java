package com.elderex.toolbox.functions.magnifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The magnifier (rear camera; no camera here): the preview's start, pinch zoom and the torch switch it rests on. */
@RunWith(RobolectricTestRunner.class)
public class MagnifierActivityTest {

    private static MotionEvent twoFingers(long down, int action, float left, float right) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        float[] xs = {left, right};
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 300;
        }
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Job: once CameraX's provider is ready the preview binds to the rear camera (none here, so the search for it
     * fails); spreading two fingers zooms in; the slider sets the zoom; the torch button switches the torch state;
     * the capture button takes a picture and hands its outcome to ClickAction (with no camera the capture fails,
     * so ClickAction's failure toast shows; the gallery save needs a real picture).
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void pinchAndSliderZoomTorchTogglesAndCaptureIsHandled() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MagnifierActivity activity = Robolectric.buildActivity(MagnifierActivity.class).setup().get();
        for (int i = 0; i < 200 && activity.cameraProvider == null; i++) {
            Thread.sleep(50); // CameraX readies its provider on its own threads
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ScreenReader.latestToast().startsWith("相机初始化失败: No available camera can be found."));
        // On the phone the main page holds the preview, the zoom bar and the torch and capture buttons with their pictures.
        assertTrue(activity.binding.previewView.getHeight() > 0 && activity.binding.seekBar.getWidth() > 0
                && activity.binding.flashButton.getDrawable() != null && activity.binding.flashButton.isShown()
                && activity.binding.captureButton.getDrawable() != null && activity.binding.captureButton.isShown());
        android.widget.ImageView camera = activity.findViewById(com.elderex.toolbox.R.id.mirrorImageView);
        assertTrue(ScreenReader.showsPicture(camera));
        activity.pinchScale = 5f; // the camera's maximum zoom; there is no camera here to report one
        View preview = activity.binding.previewView;
        long down = SystemClock.uptimeMillis();
        MotionEvent first = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, 300, 0);
        preview.dispatchTouchEvent(first);
        preview.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 300));
        for (int step = 1; step <= 10; step++) {
            preview.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_MOVE, 200 - 15 * step, 300 + 15 * step));
        }
        assertTrue("zoom " + activity.zoomRatio, activity.zoomRatio > 1.5f);

        SeekBar bar = activity.binding.seekBar;
        float x = bar.getPaddingLeft() + 0.81f * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long touch = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(touch, touch, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(touch, touch, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        assertEquals(81, bar.getProgress());
        assertEquals(1f + 0.81f * 4f, activity.zoomRatio, 0.001f);

        activity.binding.flashButton.performClick();
        assertEquals(true, activity.torchEnabled);
        activity.binding.flashButton.performClick();
        assertEquals(false, activity.torchEnabled);

        activity.binding.captureButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenReader.latestToast(), ScreenReader.latestToast().startsWith("拍照失败: Not bound to a valid Camera"));
    }
}
