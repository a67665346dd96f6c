package com.elderex.toolbox.functions.safebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The safe box's lock: with a pattern set, the box asks for it first, refuses a wrong one and opens on the right one. */
@RunWith(RobolectricTestRunner.class)
public class PatternCheckActivityTest {

    @Test
    public void refusesAWrongPatternAndAcceptsTheSetOne() {
        // Cells are numbered 0..8 row by row; "0125" is the top row, then down to the middle right.
        RuntimeEnvironment.getApplication().getSharedPreferences("safebox_pref", Context.MODE_PRIVATE).edit()
                .putString("pattern_password", "0125").putBoolean("is_pattern_set", true).commit();
        SafeBoxActivity box = Robolectric.buildActivity(SafeBoxActivity.class).setup().get();
        Intent asked = shadowOf(box).getNextStartedActivity();
        assertEquals(PatternCheckActivity.class.getName(), asked.getComponent().getClassName());

        PatternCheckActivity check = Robolectric.buildActivity(PatternCheckActivity.class, asked).setup().get();
        draw(check.lockerView, 0, 1, 2);
        assertEquals("密码错误，请重新输入", check.tipView.getText().toString());
        assertFalse(check.isFinishing());

        draw(check.lockerView, 0, 1, 2, 5);
        assertTrue(check.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
    }

    /** Drags a finger over the given cells of the 3x3 grid. */
    private static void draw(View locker, int... cells) {
        float cell = Math.min(locker.getWidth(), locker.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = (cells[i] % 3 + 0.5f) * cell;
            float y = (cells[i] / 3 + 0.5f) * cell;
            locker.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
            if (i == cells.length - 1) {
                locker.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }
}
