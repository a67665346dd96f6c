package com.elderex.toolbox.functions.magnifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
     * fails); spreading two fingers zooms in; the torch button switches the torch state.
     */
    @Test
    public void pinchZoomsInAndTorchToggles() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MagnifierActivity activity = Robolectric.buildActivity(MagnifierActivity.class).setup().get();
        for (int i = 0; i < 200 && activity.cameraProvider == null; i++) {
            Thread.sleep(50); // CameraX readies its provider on its own threads
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ScreenReader.latestToast().startsWith("相机初始化失败: No available camera can be found."));
        View preview = activity.binding.previewView;
        long down = SystemClock.uptimeMillis();
        MotionEvent first = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, 300, 0);
        preview.dispatchTouchEvent(first);
        preview.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 300));
        for (int step = 1; step <= 10; step++) {
            preview.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_MOVE, 200 - 15 * step, 300 + 15 * step));
        }
        assertTrue("zoom " + activity.zoomRatio, activity.zoomRatio > 1.5f);

        activity.binding.flashButton.performClick();
        assertEquals(true, activity.torchEnabled);
        activity.binding.flashButton.performClick();
        assertEquals(false, activity.torchEnabled);
    }
}
