package com.elderex.toolbox.functions.fenbebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/** Anti-motion-sickness: the button starts the overlay service (needs the overlay permission) and stops it. */
@RunWith(RobolectricTestRunner.class)
public class FenbeBexActivityTest {

    /** Without the overlay permission the button asks for it and starts nothing. */
    @Test
    public void withoutOverlayPermissionItAsksFirst() {
        ShadowSettings.setCanDrawOverlays(false);
        FenbeBexActivity activity = Robolectric.buildActivity(FenbeBexActivity.class).setup().get();
        activity.binding.fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedService());
        assertFalse(activity.running);
        assertEquals("防晕车功能需要悬浮窗才能正常工作。请在接下来的页面中授予这些权限。",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /** With the permission the button starts the service; a second press hides the overlay and stops it. */
    @Test
    public void startsAndStopsTheService() {
        ShadowSettings.setCanDrawOverlays(true);
        FenbeBexActivity activity = Robolectric.buildActivity(FenbeBexActivity.class).setup().get();
        activity.binding.fab.performClick();
        assertEquals(FenbeBexService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertTrue(activity.running);

        activity.binding.fab.performClick();
        Intent hide = shadowOf(activity).getNextStartedService();
        assertEquals("HIDE", hide.getAction());
        assertEquals(FenbeBexService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        assertFalse(activity.running);
    }
}
