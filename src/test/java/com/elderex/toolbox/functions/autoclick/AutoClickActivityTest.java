package com.elderex.toolbox.functions.autoclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elderex.toolbox.browse.urlBrowseActivity;

import androidx.recyclerview.widget.RecyclerView;

import app.autoclick.TaskViewHolder;
import app.ui3.DialogManager;

import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.AutoClickTask;
import com.elderex.toolbox.database.AutoClickTaskEntity;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.Date;

/** The auto-clicker: saved click tasks are listed, and the floating clicker starts once both permissions are held. */
@RunWith(RobolectricTestRunner.class)
public class AutoClickActivityTest {

    /** The job: a stored task is listed with its loop settings, and the add button starts the clicker service. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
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

        // Run from its row, the task's point is placed; saved again from the clicker, it is stored where it was.
        RecyclerView list = (RecyclerView) activity.binding.recyclerView;
        ScreenReader.textOf(list);
        ((TaskViewHolder) list.findViewHolderForAdapterPosition(0)).actionView.performClick();
        AutoClickService clicker = Robolectric.buildService(AutoClickService.class, shadowOf(activity).getNextStartedService())
                .create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The clicker's sort button lists the point with a drag handle (three bars) to move it by.
        tap(clicker.floatingView, clicker.floatingView.findViewById(R.id.tv_sort_points));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView points = clicker.orderDialog.findViewById(R.id.recycler_view);
        assertTrue(ScreenReader.showsPicture(points.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.toolboxIconView3)));
        clicker.orderDialog.findViewById(R.id.btn_cancel).performClick();
        tap(clicker.floatingView, clicker.floatingView.findViewById(R.id.tv_save_task));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        clicker.exitDialog.findViewById(R.id.btn_save).performClick();
        clicker.saveDialog.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AutoClickTask saved = activity.taskList.get(0);
        assertEquals("签到", saved.getName());
        assertEquals(10f, saved.getClickPoints().get(0).getX(), 0f);
        assertEquals(20f, saved.getClickPoints().get(0).getY(), 0f);
    }

    /** A tap on the clicker's panel (its own touch listener picks the button) in the middle of the given button. */
    private static void tap(View panel, View button) {
        ScreenReader.textOf(panel);
        float x = button.getWidth() / 2f;
        float y = button.getHeight() / 2f;
        for (View v = button; v != panel; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void withoutTheOverlayPermissionItIsAskedForFirst() {
        AutoClickActivity activity = Robolectric.buildActivity(AutoClickActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the empty state holds its icon and words
        assertTrue(((View) activity.binding.emptyLayout).getHeight() > 0 && ((View) activity.binding.emptyText).getHeight() > 0
                && ((View) activity.binding.addButton).getHeight() > 0);
        assertEquals("暂无任务", ((TextView) activity.binding.emptyText).getText().toString());
        ((View) activity.binding.addButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedService());
        assertEquals("自动点击功能需要悬浮窗权限才能正常显示在其他应用上方。请在接下来的页面中授予该权限。",
                ((TextView) DialogManager.mainDialog.findViewById(android.R.id.message)).getText().toString());
    }

    /** 说明 on the toolbar opens the help page in the in-app browser. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void helpOpensTheHelpPage() {
        AutoClickActivity activity = Robolectric.buildActivity(AutoClickActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = ScreenReader.press(activity, (Toolbar) activity.binding.toolbar, "说明");
        assertEquals(urlBrowseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://helpdocs.example/docs/toolbox/autoclick/", opened.getStringExtra("url"));
    }
}
