package com.elderex.toolbox.functions.autoclick;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.GestureDescription;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAccessibilityService;

/** The auto-click accessibility service: gesture broadcasts become dispatched taps and swipes. */
@RunWith(RobolectricTestRunner.class)
public class AutoClickAccessibilityServiceTest {

    private static AutoClickAccessibilityService connected() {
        AutoClickAccessibilityService service = Robolectric.setupService(AutoClickAccessibilityService.class);
        shadowOf(service).setCanDispatchGestures(true);
        service.onServiceConnected();
        return service;
    }

    /** A click request is a 10 ms tap; a swipe lasts the requested duration. */
    @Test
    public void broadcastsBecomeGestures() {
        AutoClickAccessibilityService service = connected();
        service.sendBroadcast(new Intent("com.elderex.toolbox.ACTION_PERFORM_GESTURE")
                .putExtra("gesture_type", "click").putExtra("x", 100f).putExtra("y", 200f).setPackage(service.getPackageName()));
        service.sendBroadcast(new Intent("com.elderex.toolbox.ACTION_PERFORM_GESTURE")
                .putExtra("gesture_type", "swipe").putExtra("x", 100f).putExtra("y", 800f)
                .putExtra("end_x", 100f).putExtra("end_y", 200f).putExtra("duration", 300L).setPackage(service.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        List<ShadowAccessibilityService.GestureDispatch> gestures = shadowOf(service).getGesturesDispatched();
        assertEquals(2, gestures.size());
        GestureDescription.StrokeDescription tap = gestures.get(0).description().getStroke(0);
        assertEquals(10L, tap.getDuration());
        GestureDescription.StrokeDescription swipe = gestures.get(1).description().getStroke(0);
        assertEquals(300L, swipe.getDuration());
    }
}
