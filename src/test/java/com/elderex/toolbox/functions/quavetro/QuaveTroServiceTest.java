package com.elderex.toolbox.functions.quavetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

/** The eye-protection overlay service: a tinted overlay, the notification's mode switch and stop. */
@RunWith(RobolectricTestRunner.class)
public class QuaveTroServiceTest {

    private static Intent action(String action) {
        return new Intent(RuntimeEnvironment.getApplication(), QuaveTroService.class).setAction(action);
    }

    private static Intent lastBroadcast() {
        List<Intent> sent = shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    /** The overlay takes the asked colour at the asked strength; the mode switch moves night to reading and reports it; stop reports the stop. */
    @Test
    public void overlayModeSwitchAndStop() {
        ShadowSettings.setCanDrawOverlays(true);
        ServiceController<QuaveTroService> controller = Robolectric.buildService(QuaveTroService.class,
                new Intent().putExtra("color", Color.parseColor("#80000000")).putExtra("intensity", 65).putExtra("mode", 0)).create().startCommand(0, 1);
        QuaveTroService service = controller.get();
        // 65% of 255 is 165 alpha over black.
        assertEquals(Color.argb(165, 0, 0, 0), ((ColorDrawable) service.overlayView.getBackground()).getColor());

        service.onStartCommand(action("com.elderex.toolbox.ACTION_TOGGLE_MODE"), 0, 2);
        assertEquals(1, service.mode);
        // Reading mode: a light warm tint at 15%.
        assertEquals(Color.argb(38, 0xF0, 0xE6, 0xD2), ((ColorDrawable) service.overlayView.getBackground()).getColor());
        Intent changed = lastBroadcast();
        assertEquals("com.elderex.toolbox.BROADCAST_MODE_CHANGED", changed.getAction());
        assertEquals(1, changed.getIntExtra("mode", -1));
        assertEquals(15, changed.getIntExtra("intensity", -1));

        service.onStartCommand(action("com.elderex.toolbox.ACTION_STOP"), 0, 3);
        assertEquals("com.elderex.toolbox.BROADCAST_SERVICE_STOPPED", lastBroadcast().getAction());
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
    }
}
