package com.elderex.toolbox.functions.floatingtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The floating clock service: each requested clock is an overlay showing the time in its format. */
@RunWith(RobolectricTestRunner.class)
public class FloatingTimeServiceTest {

    private static Intent clock(int id, String format) {
        return new Intent().putExtra("viewId", id).putExtra("timeFormat", format).putExtra("transparency", 80).putExtra("fontSize", 20);
    }

    /** Two clocks are stacked 60 px apart with their own formats; transparency applies to all; stop and close (an X) remove one each. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void clocksAreShownAdjustedAndRemoved() {
        FloatingTimeService service = Robolectric.setupService(FloatingTimeService.class);
        service.onStartCommand(clock(1, "HH:mm"), 0, 1);
        service.onStartCommand(clock(2, "HH:mm:ss"), 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, service.floatingViews.size());
        assertTrue(((TextView) service.floatingViews.get(1).findViewById(R.id.time_text)).getText().toString().matches("\\d\\d:\\d\\d"));
        assertTrue(((TextView) service.floatingViews.get(2).findViewById(R.id.time_text)).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals(60, service.layoutParams.get(2).y - service.layoutParams.get(1).y);
        assertEquals(0.8f, service.floatingViews.get(1).findViewById(R.id.bg_layout).getAlpha(), 0.001f);

        service.onStartCommand(new Intent().putExtra("action", "updateTransparency").putExtra("transparency", 30), 0, 3);
        assertEquals(0.3f, service.floatingViews.get(2).findViewById(R.id.bg_layout).getAlpha(), 0.001f);

        service.onStartCommand(new Intent().putExtra("action", "stop").putExtra("viewId", 1), 0, 4);
        assertEquals(1, service.floatingViews.size());
        ImageView close = service.floatingViews.get(2).findViewById(R.id.iv_close);
        assertTrue(ScreenReader.showsPicture(close));
        close.performClick();
        assertEquals(0, service.floatingViews.size());
    }

    /** A clock switched off again before its window is first drawn still goes away. */
    @Test
    public void aClockStoppedAtOnceIsRemoved() {
        FloatingTimeService service = Robolectric.setupService(FloatingTimeService.class);
        service.onStartCommand(clock(1, "HH:mm"), 0, 1);
        View window = service.floatingViews.get(1);
        service.onStartCommand(new Intent().putExtra("action", "stop").putExtra("viewId", 1), 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, service.floatingViews.size());
        assertFalse(window.isAttachedToWindow());
    }
}
