package com.elderex.toolbox.functions.quavetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.ui3.DialogManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/** Eye protection: the chosen preset's tint and strength go to the overlay service, once both permissions are held. */
@RunWith(RobolectricTestRunner.class)
public class QuaveTroActivityTest {

    /** The job: the blue-light preset starts the filter service with its colour, strength and mode. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void thePresetStartsTheFilterService() {
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        QuaveTroActivity activity = Robolectric.buildActivity(QuaveTroActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((View) activity.binding.toggleCard).getHeight() > 0 && ((View) activity.binding.blueOption).getHeight() > 0);

        ((View) activity.binding.blueOption).performClick();
        ((View) activity.binding.toggleCard).performClick();

        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(QuaveTroService.class.getName(), service.getComponent().getClassName());
        assertEquals(Color.parseColor("#803F51B5"), service.getIntExtra("color", 0));
        assertEquals(10, service.getIntExtra("intensity", -1));
        assertEquals(2, service.getIntExtra("mode", -1));
        assertEquals("关闭护眼", ((TextView) activity.binding.toggleText).getText().toString());
    }

    @Test
    public void withoutTheOverlayPermissionItIsAskedForAndNothingStarts() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        QuaveTroActivity activity = Robolectric.buildActivity(QuaveTroActivity.class).setup().get();
        ((View) activity.binding.toggleCard).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(activity).getNextStartedService());
        assertEquals("护眼模式需要以下权限：\n• 悬浮窗权限：在其他应用上方显示护眼滤镜\n",
                ((TextView) DialogManager.mainDialog.findViewById(android.R.id.message)).getText().toString());
    }
}
