package com.elderex.toolbox.functions.fingerroulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The finger roulette: fingers on the screen get a ripple each, and after the countdown one is picked. */
@RunWith(RobolectricTestRunner.class)
public class FingerRouletteActivityTest {

    private static MotionEvent fingers(int action, int count) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 100 + 150 * i;
            coords[i].y = 300;
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Two fingers start the countdown; after it and the pulse animation one finger is picked. */
    @Test
    public void twoFingersLeadToAPick() {
        FingerRouletteActivity activity = Robolectric.buildActivity(FingerRouletteActivity.class).setup().get();
        activity.onTouchEvent(fingers(MotionEvent.ACTION_DOWN, 1));
        assertEquals(View.GONE, activity.hintView.getVisibility());
        assertEquals(View.GONE, activity.resultView.getVisibility());
        activity.onTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2));
        assertEquals(2, activity.ripples.size());
        assertEquals(View.VISIBLE, activity.resultView.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isPicking);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(activity.isLocked);
    }

    /** Lifting the last finger clears the ripples and shows the hint again. */
    @Test
    public void liftingTheLastFingerResets() {
        FingerRouletteActivity activity = Robolectric.buildActivity(FingerRouletteActivity.class).setup().get();
        activity.onTouchEvent(fingers(MotionEvent.ACTION_DOWN, 1));
        activity.onTouchEvent(fingers(MotionEvent.ACTION_UP, 1));
        assertEquals(0, activity.ripples.size());
        assertEquals(View.VISIBLE, activity.hintView.getVisibility());
        assertFalse(activity.isPicking);
    }
}
