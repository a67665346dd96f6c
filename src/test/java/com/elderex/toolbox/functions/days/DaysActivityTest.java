package com.elderex.toolbox.functions.days;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The anniversaries: a tab for all days and one per label, and the add button opens the day editor. */
@RunWith(RobolectricTestRunner.class)
public class DaysActivityTest {

    /** The job: the label tabs are shown and a new day is added through the editor. */
    @Test
    public void theLabelsAreTabsAndAddOpensTheEditor() throws InterruptedException {
        DaysActivity activity = Robolectric.buildActivity(DaysActivity.class).setup().get();
        TabLayout tabs = (TabLayout) activity.binding.list;
        assertEquals(4, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("家庭", tabs.getTabAt(1).getText().toString());

        ((View) activity.binding.state).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(addDayActivity.class.getName(), add.getComponent().getClassName());

        // A long press on the new day's emoji picks a random one.
        addDayActivity editor = Robolectric.buildActivity(addDayActivity.class, add).setup().get();
        String before = editor.binding.emojiText.getText().toString();
        editor.binding.emojiButton.performLongClick();
        for (int i = 0; i < 500 && editor.emojiList == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String picked = editor.binding.emojiText.getText().toString();
        assertTrue(editor.emojiChanged);
        assertEquals(picked, editor.dayCurrent.getEmoji());
        assertTrue(before + " -> " + picked, editor.emojiList.stream().anyMatch(emoji -> emoji.title.equals(picked)));
    }

    private static void store(String title, String type, long endTime) {
        com.elderex.toolbox.database.day day = new com.elderex.toolbox.database.day();
        day.setTitle(title);
        day.setType(type);
        day.setEndTime(endTime);
        day.save();
    }

    private static long daysFromToday(int days, int yearsBack) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.set(java.util.Calendar.HOUR_OF_DAY, 12);
        date.add(java.util.Calendar.DATE, days);
        date.add(java.util.Calendar.YEAR, -yearsBack);
        return date.getTimeInMillis();
    }

    /** The list: a countdown counts the days to its date, a past day the days since, a birthday the days to its next return. */
    @Test
    public void eachDayShowsHowFarItIs() {
        store("考试", "0", daysFromToday(10, 0));
        store("搬家", "2", daysFromToday(-4, 0));
        store("妈妈生日", "1", daysFromToday(3, 30));
        DaysActivity activity = Robolectric.buildActivity(DaysActivity.class).setup().get();

        String shown = ScreenReader.textOf(activity.binding.root);
        assertTrue(shown, shown.contains("考试\n") && shown.contains("10\n天后"));
        assertTrue(shown, shown.contains("4\n天前"));
        assertTrue(shown, shown.contains("3\n天后"));

        // A tapped day opens its detail pages, one page per day, on that day.
        assertTrue(pressRow(activity.binding.root, "考试"));
        android.content.Intent detail = shadowOf(activity).getNextStartedActivity();
        DayListActivity pages = Robolectric.buildActivity(DayListActivity.class, detail).setup().get();
        String page = ScreenReader.textOf(pages.getWindow().getDecorView());
        assertTrue(page, page.contains("考试\n") && page.contains("/3\n"));
    }

    /** Presses the row (the nearest clickable parent) of the text view showing the given text. */
    private static boolean pressRow(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (pressRow(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A day opened from the list shows its countdown, which goes on each second. */
    @Test
    public void anOpenedDayCountsDown() throws InterruptedException {
        store("考试", "0", daysFromToday(10, 0));
        DaysActivity days = Robolectric.buildActivity(DaysActivity.class).setup().get();
        ScreenReader.textOf(days.binding.root);
        View row = find(days.binding.root, "考试");
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        DayListActivity activity = Robolectric.buildActivity(DayListActivity.class,
                shadowOf(days).getNextStartedActivity()).setup().get();
        TextView seconds = (TextView) activity.binding.btnDot;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        int before = Integer.parseInt(seconds.getText().toString());
        // The countdown reads the wall clock.
        Thread.sleep(2100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int gone = (before - Integer.parseInt(seconds.getText().toString()) + 60) % 60;
        assertTrue(String.valueOf(gone), gone == 2 || gone == 3);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
