package com.elderex.toolbox.functions.visionrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The eye exercise: a tap lays out two staggered columns of dots that move across in turn; a second tap stops. */
@RunWith(RobolectricTestRunner.class)
public class VisionRecoveryActivityTest {

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
    }

    /** Job: tap -> dots (right column one fewer), first dot moving, the next one when it ends; tap again -> back to the hint. */
    @Test
    public void tapStartsTheMovingDotsAndTapStops() {
        VisionRecoveryActivity activity = Robolectric.buildActivity(VisionRecoveryActivity.class).setup().get();
        View screen = (View) activity.binding.tertiary;
        FrameLayout board = (FrameLayout) activity.binding.delegate;

        tap(screen);
        assertEquals(View.GONE, ((View) activity.binding.primary).getVisibility());
        assertEquals(View.VISIBLE, board.getVisibility());
        assertTrue(activity.leftViews.size() >= 2);
        assertEquals(activity.leftViews.size() - 1, activity.rightViews.size());
        assertEquals(activity.leftViews.size() + activity.rightViews.size(), board.getChildCount());
        assertEquals(board.getChildCount(), activity.animators.size());
        assertTrue(activity.animators.get(0).isRunning());

        activity.animators.get(0).end();
        assertTrue(activity.animators.get(1).isStarted());

        tap(screen);
        assertEquals(View.VISIBLE, ((View) activity.binding.primary).getVisibility());
        assertEquals(0, board.getChildCount());
        assertTrue(activity.animators.isEmpty());
    }
}
