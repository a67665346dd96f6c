package com.elderex.toolbox.functions.autoclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import app.ui3.DialogManager;

import com.elderex.toolbox.entity.AutoClickTask;
import com.elderex.toolbox.database.AutoClickTaskEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.util.Date;

/** The auto-clicker: saved click tasks are listed, and the floating clicker starts once both permissions are held. */
@RunWith(RobolectricTestRunner.class)
public class AutoClickActivityTest {

    /** The job: a stored task is listed with its loop settings, and the add button starts the clicker service. */
    @Test
    public void aSavedTaskIsListedAndTheClickerStarts() {
        AutoClickTaskEntity entity = new AutoClickTaskEntity();
        entity.setName("签到");
        entity.setConfigJson("{\"clickPoints\":[{\"x\":10,\"y\":20,\"type\":0}]}");
        entity.setLoopInterval(500);
        entity.setLoopCount(0);
        entity.setUpdateTime(new Date());
        entity.save();
        ShadowSettings.setCanDrawOverlays(true);
        AutoClickActivity probe = Robolectric.buildActivity(AutoClickActivity.class).get();
        Settings.Secure.putInt(probe.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(probe.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(probe, AutoClickAccessibilityService.class).flattenToString());

        AutoClickActivity activity = Robolectric.buildActivity(AutoClickActivity.class).setup().get();
        AutoClickTask task = activity.taskList.get(0);
        assertEquals("签到", task.getName());
        assertEquals(500, task.getInterval());
        assertTrue(task.isLoop());
        assertEquals(1, task.getClickPoints().size());
        assertEquals(View.GONE, ((View) activity.binding.emptyLayout).getVisibility());

        ((View) activity.binding.addButton).performClick();
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(AutoClickService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void withoutTheOverlayPermissionItIsAskedForFirst() {
        AutoClickActivity activity = Robolectric.buildActivity(AutoClickActivity.class).setup().get();
        assertEquals("暂无任务", ((TextView) activity.binding.emptyText).getText().toString());
        ((View) activity.binding.addButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedService());
        assertEquals("自动点击功能需要悬浮窗权限才能正常显示在其他应用上方。请在接下来的页面中授予该权限。",
                ((TextView) DialogManager.mainDialog.findViewById(android.R.id.message)).getText().toString());
    }
}
