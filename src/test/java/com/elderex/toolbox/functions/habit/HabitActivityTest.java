package com.elderex.toolbox.functions.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.testing.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The habit tracker: a habit's icon checks the day in, and a second tap takes the check-in back; cloud sync is for members. */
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
    public void theIconChecksTheDayInAndOut() throws InterruptedException {
        assertTrue(SignIn.withEmail("daka@mail.example", "secret1"));
        HabitActivity activity = Robolectric.buildActivity(HabitActivity.class).setup().get();
        assertEquals("每日打卡", activity.habits.get(0).getName());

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
    }
}
