package com.elderex.toolbox.functions.touchdetection;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The touch test: each finger on the black surface gets a dot that follows it and goes when it lifts. */
@RunWith(RobolectricTestRunner.class)
public class TouchDetectionActivityTest {

    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /** The job: a touch shows a dot centred on the finger, a move carries it, lifting removes it. */
    @Test
    public void aDotFollowsTheFingerAndGoesWhenItLifts() {
        TouchDetectionActivity activity = Robolectric.buildActivity(TouchDetectionActivity.class).setup().get();

        activity.rootLayout.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 300, 400));
        assertEquals(1, activity.dots.size());

        activity.rootLayout.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 500, 600));
        touch.PointerDot dot = (touch.PointerDot) activity.dots.get(0);
        assertEquals(450f, dot.view.getX(), 0.01f);
        assertEquals(550f, dot.view.getY(), 0.01f);

        activity.rootLayout.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 500, 600));
        assertEquals(0, activity.dots.size());
    }
}
