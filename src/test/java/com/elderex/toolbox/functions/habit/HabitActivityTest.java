package com.elderex.toolbox.functions.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;
import com.elderex.toolbox.testing.SignIn;
import com.tencent.mmkv.MMKV;

import http.HttpClient;

import okhttp3.Dispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/**
 * The habit tracker: a habit's icon checks the day in, and a second tap takes the check-in back; cloud sync is for
 * members, who get their habits back from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class HabitActivityTest {

    private static View habitIcon(HabitActivity activity) {
        RecyclerView list = (RecyclerView) activity.binding.habitRecycler;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View icon = list.getChildAt(i).findViewById(2131362692);
            if (icon != null) {
                return icon;
            }
        }
        throw new AssertionError("no habit row among " + list.getChildCount());
    }

    /**
     * The job: on a first start the sample habit is listed, and its icon records today's check-in. Cloud sync is for
     * members: a signed-in user who is none keeps the check-ins on the phone, no sync runs.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theIconChecksTheDayInAndOut() throws InterruptedException {
        assertTrue(SignIn.withEmail("daka@mail.example", "secret1"));
        HabitActivity activity = Robolectric.buildActivity(HabitActivity.class).setup().get();
        assertEquals("每日打卡", activity.habits.get(0).getName());
        // the habit list takes the free height; the days under it are one row
        shadowOf(Looper.getMainLooper()).idle();
        View list = (View) activity.binding.habitRecycler, column = (View) ((View) activity.binding.addButton).getParent();
        RecyclerView days = (RecyclerView) activity.binding.dateRecycler;
        assertTrue(ScreenReader.shownAndSized(list) && ScreenReader.shownAndSized(days) && days.getChildCount() > 0);
        assertEquals(days.getChildAt(0).getHeight(), days.getHeight());
        // the seven days all show across the strip's width
        assertEquals(7, days.getChildCount());
        for (int i = 0; i < 7; i++) {
            assertTrue(ScreenReader.shownAndSized(days.getChildAt(i)) && days.getChildAt(i).getRight() <= days.getWidth());
        }
        // the picked day (today, first) shows its white date on a fill of the primary colour the other dates are
        // written in; the other dates stand on nothing
        TextView picked = days.getChildAt(0).findViewById(R.id.date), other = days.getChildAt(1).findViewById(R.id.date);
        assertTrue(ScreenReader.shownAndSized(picked) && picked.isSelected() && picked.getCurrentTextColor() == Color.WHITE);
        for (TextView date : new TextView[] {picked, other}) {
            Drawable shown = date.getBackground() == null ? null : date.getBackground().getCurrent();
            assertEquals("behind " + date.getText(), date == picked, shown instanceof GradientDrawable
                    && ((GradientDrawable) shown).getColor().getDefaultColor() == other.getCurrentTextColor());
        }
        assertEquals(column.getHeight() - ((View) activity.binding.addButton).getBottom() - days.getHeight(), list.getHeight());

        habitIcon(activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HabitRecord record = LitePal.findAll(HabitRecord.class).get(0);
        assertEquals(activity.habits.get(0).getCreateTime(), record.getHabitCreateTime());

        habitIcon(activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, LitePal.findAll(HabitRecord.class).size());
        for (Intent sent : shadowOf(activity.getApplication()).getBroadcastIntents()) {
            assertNotEquals("com.elderex.toolbox.HABIT_SYNC_COMPLETED", sent.getAction());
        }

        // A tap on the habit's row opens its details: on the phone the chart and the month calendar show, and the
        // arrow goes back a month.
        ((RecyclerView) activity.binding.habitRecycler).findContainingItemView(habitIcon(activity)).performClick();
        HabitDetailActivity detail = Robolectric.buildActivity(HabitDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The calendar and the loaded content arrive from two threads.
        assertTrue(ScreenReader.await(() -> detail.binding.calendarView.getAdapter() != null
                && detail.binding.contentScrollView.getVisibility() == View.VISIBLE));
        for (View shown : new View[] {detail.binding.barChart, detail.binding.calendarView, detail.binding.prevMonthButton}) {
            assertTrue(shown.getHeight() > 0);
        }
        String month = detail.binding.monthTextView.getText().toString();
        detail.binding.prevMonthButton.performClick();
        assertTrue(ScreenReader.await(() -> !month.equals(detail.binding.monthTextView.getText().toString())));

        // A habit added with a daily target keeps the unit chip picked (the chips are one choice, as the group's
        // listener reads them), and its editor opens on that chip.
        ((View) activity.binding.addButton).performClick();
        AddHabitActivity add = Robolectric.buildActivity(AddHabitActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) add.binding.editText).setText("喝水");
        add.binding.enabledSwitch.setChecked(true);
        ((EditText) add.binding.filterInput).setText("8");
        add.binding.chipAll.performClick();
        add.binding.findButton.performClick();
        assertEquals("习惯已添加", ScreenReader.latestToast());
        activity.refreshHabits();
        assertTrue(ScreenReader.textOf((View) activity.binding.habitRecycler).contains("喝水\n0/8 次"));
        Intent edit = new Intent(activity, AddHabitActivity.class).putExtra("habit_id", activity.habits.get(0).getCreateTime());
        AddHabitActivity editor = Robolectric.buildActivity(AddHabitActivity.class, edit).setup().get();
        assertTrue(editor.binding.chipAll.isChecked());
        assertEquals("次", editor.unit);
    }

    /** Whether the app has sent the sync result broadcast with that outcome. */
    private static boolean syncSent(HabitActivity activity, boolean success) {
        for (Intent sent : shadowOf(activity.getApplication()).getBroadcastIntents()) {
            if ("com.elderex.toolbox.HABIT_SYNC_COMPLETED".equals(sent.getAction())
                    && sent.getBooleanExtra("success", !success) == success) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cloud sync for a member: a habit added on the add screen is uploaded, and a phone without its own copy (the
     * habits and the time of its last sync gone, as on a new phone) lists it back from the server when the screen opens.
     */
    @Test
    public void aMembersHabitIsUploadedAndListedBack() throws InterruptedException {
        assertTrue(SignIn.withEmail("habit-sync@mail.example", "secret1"));
        MMKV.defaultMMKV().encode("vipTime", System.currentTimeMillis() + 86_400_000L);
        ActivityController<HabitActivity> screen = Robolectric.buildActivity(HabitActivity.class).setup();
        HabitActivity activity = screen.get();
        assertTrue(ScreenReader.await(() -> syncSent(activity, true)));
        shadowOf(activity.getApplication()).clearBroadcastIntents();
        ((View) activity.binding.addButton).performClick();
        ActivityController<AddHabitActivity> adding = Robolectric.buildActivity(AddHabitActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        adding.get().binding.editText.setText("晨跑");
        adding.get().binding.findButton.performClick();
        Dispatcher requests = HttpClient.getInstance().client.dispatcher();
        assertTrue(ScreenReader.await(() -> requests.queuedCallsCount() + requests.runningCallsCount() == 0
                && syncSent(activity, true)));

        adding.pause().stop().destroy();
        screen.pause().stop().destroy();
        LitePal.deleteAll(Habit.class);
        LitePal.deleteAll(HabitRecord.class);
        MMKV.defaultMMKV().remove("habit_active_time");
        HabitActivity fresh = Robolectric.buildActivity(HabitActivity.class).setup().get();
        assertTrue(ScreenReader.await(() -> ScreenReader.textOf((View) fresh.binding.habitRecycler).contains("晨跑\n")));
    }
}
