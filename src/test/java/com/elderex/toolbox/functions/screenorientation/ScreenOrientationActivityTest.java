package com.elderex.toolbox.functions.screenorientation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

/** The forced orientation tool: the chosen mode is kept and handed to the overlay service. */
@RunWith(RobolectricTestRunner.class)
public class ScreenOrientationActivityTest {

    @Test
    public void chosenModeIsKeptAndStartsTheService() {
        ScreenOrientationActivity activity = Robolectric.buildActivity(ScreenOrientationActivity.class).setup().get();
        assertTrue(activity.rbAuto.isChecked());

        activity.rbLandscape.performClick();
        assertEquals(2, MMKV.defaultMMKV().decodeInt("screen_orientation_mode", -1));

        ScreenOrientationActivity reopened = Robolectric.buildActivity(ScreenOrientationActivity.class).setup().get();
        assertTrue(reopened.rbLandscape.isChecked());

        ShadowSettings.setCanDrawOverlays(true);
        reopened.ivStatusIcon.performClick();
        Intent service = shadowOf(reopened).getNextStartedService();
        assertEquals(ScreenOrientationService.class.getName(), service.getComponent().getClassName());
        assertEquals(2, service.getIntExtra("orientation", -1));
        assertEquals("服务运行中", reopened.tvStatus.getText().toString());
    }

    @Test
    public void withoutOverlayPermissionNoServiceStarts() {
        ScreenOrientationActivity activity = Robolectric.buildActivity(ScreenOrientationActivity.class).setup().get();
        ShadowSettings.setCanDrawOverlays(false);

        activity.ivStatusIcon.performClick();

        assertNull(shadowOf(activity).getNextStartedService());
        assertEquals("点击开启服务", activity.tvStatus.getText().toString());
    }
}
