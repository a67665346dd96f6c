package com.elderex.toolbox.functions.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The add/edit habit screen: a name, an optional daily target with its unit -> a saved Habit. */
@RunWith(RobolectricTestRunner.class)
public class AddHabitActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString();
    }

    /** A named habit with a daily target of 30 times (its unit chip pressed) is saved and the screen closes. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void savesANewHabitWithItsTarget() {
        AddHabitActivity activity = Robolectric.buildActivity(AddHabitActivity.class).setup().get();
        // the icon row (emoji chooser) and the frequency row
        assertTrue(activity.binding.filterLayout.getHeight() > 0 && activity.binding.contentLayout.getHeight() > 0);
        // the icon row reads 图标 and shows the emoji a new habit starts with
        assertTrue(ScreenReader.find(activity.binding.filterLayout, "图标").getWidth() > 0);
        assertEquals("📝", activity.binding.titleText.getText().toString());
        activity.binding.editText.setText("读书");
        activity.binding.enabledSwitch.setChecked(true);
        // the target card holds the amount and the unit chips; a preset unit keeps the amount shown
        activity.binding.chipAll.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.cardPanel.getHeight() > 0 && activity.binding.chipAll.getHeight() > 0);
        assertTrue(activity.binding.filterInput.isShown() && activity.binding.filterInput.getHeight() > 0);
        activity.binding.filterInput.setText("30");
        activity.binding.findButton.performClick();

        Habit habit = LitePal.findFirst(Habit.class);
        assertEquals("读书", habit.getName());
        assertEquals(30f, habit.getDailyTarget(), 0f);
        assertEquals("次", habit.getUnit());
        assertEquals("每天", habit.getFrequency());
        assertTrue(activity.isFinishing());
    }

    /** Without a name, or with a target of zero, nothing is saved. */
    @Test
    public void refusesMissingNameAndZeroTarget() {
        AddHabitActivity activity = Robolectric.buildActivity(AddHabitActivity.class).setup().get();
        activity.binding.findButton.performClick();
        assertEquals("请输入习惯名称", toast());

        activity.binding.editText.setText("喝水");
        activity.binding.enabledSwitch.setChecked(true);
        activity.binding.filterInput.setText("0");
        activity.binding.findButton.performClick();
        assertEquals("计划完成量必须大于0", toast());
        assertEquals(0, LitePal.findAll(Habit.class).size());
        assertFalse(activity.isFinishing());
    }

    /** Opened with a habit's id, the screen edits that habit instead of adding one. */
    @Test
    public void editsAnExistingHabit() {
        Habit habit = new Habit();
        habit.setName("跑步");
        habit.setEmoji("🏃");
        habit.setFrequency("每天");
        habit.save();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddHabitActivity.class)
                .putExtra("habit_id", habit.getCreateTime());
        AddHabitActivity activity = Robolectric.buildActivity(AddHabitActivity.class, intent).setup().get();
        assertEquals("跑步", activity.binding.editText.getText().toString());

        activity.binding.editText.setText("晨跑");
        activity.binding.findButton.performClick();
        assertEquals(1, LitePal.findAll(Habit.class).size());
        assertEquals("晨跑", LitePal.findFirst(Habit.class).getName());
        assertEquals("习惯已更新", toast());
    }
}
