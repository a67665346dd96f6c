package com.elderex.toolbox.functions.days;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.functions.days.emoji.DiyEmojiDownloadActivity;
import com.elderex.toolbox.functions.days.emoji.emojiChooseActivity;

import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The anniversaries: a tab for all days and one per label, and the add button opens the day editor. */
@RunWith(RobolectricTestRunner.class)
public class DaysActivityTest {

    /** The first emoji cell of the picker's grid: the card holding an emoji's text. */
    private static View firstEmojiCell(RecyclerView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            if (row.getVisibility() == View.VISIBLE && grid.getChildAdapterPosition(row) > 0) {
                return row;
            }
        }
        throw new AssertionError("no emoji shown");
    }

    /** Presses the days' add button and opens the day editor (添加日子) it starts. */
    private static addDayActivity openEditor(DaysActivity activity) {
        ((View) activity.binding.state).performClick();
        Intent editorIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(addDayActivity.class.getName(), editorIntent.getComponent().getClassName());
        return Robolectric.buildActivity(addDayActivity.class, editorIntent).setup().get();
    }

    /** The job: the label tabs are shown, a new day is added through the editor, its emoji picked at random and from the picker, an emoji font downloaded. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theLabelsAreTabsAndAddOpensTheEditor() throws Exception {
        DaysActivity activity = Robolectric.buildActivity(DaysActivity.class).setup().get();
        // with no day stored yet, the list says so
        shadowOf(Looper.getMainLooper()).idle();
        View none = ScreenReader.find(activity.getWindow().getDecorView(), "暂无纪念日");
        assertTrue(none != null && none.isShown() && none.getHeight() > 0);
        TabLayout tabs = (TabLayout) activity.binding.list;
        assertEquals(4, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("家庭", tabs.getTabAt(1).getText().toString());

        addDayActivity editor = openEditor(activity);

        // A long press on the new day's emoji picks a random one.
        String before = editor.binding.emojiText.getText().toString();
        editor.binding.emojiButton.performLongClick();
        for (int i = 0; i < 1000 && editor.emojiList == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String picked = editor.binding.emojiText.getText().toString();
        assertTrue(editor.emojiChanged);
        assertEquals(picked, editor.dayCurrent.getEmoji());
        assertTrue(before + " -> " + picked, editor.emojiList.stream().anyMatch(emoji -> emoji.title.equals(picked)));

        // The editor's emoji button opens the picker, whose grid lists the emoji; a tapped one
        // comes back to the editor.
        editor.findViewById(com.elderex.toolbox.R.id.emojiButton).performClick();
        Intent pickerIntent = shadowOf(editor).getNextStartedActivity();
        assertEquals(emojiChooseActivity.class.getName(), pickerIntent.getComponent().getClassName());
        emojiChooseActivity picker = Robolectric.buildActivity(emojiChooseActivity.class, pickerIntent).setup().get();
        for (int i = 0; i < 1000 && picker.emojiRecyclerView.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A typed word searches the emoji while the bar above folds away; cleared, the full grid
        // comes back.
        android.widget.EditText search = picker.findViewById(com.elderex.toolbox.R.id.emojiSearchSearchInput);
        search.setText("watch");
        assertTrue(ScreenReader.await(() -> !picker.filteredEmojis.isEmpty()));
        assertTrue(picker.filteredEmojis.stream().allMatch(group -> group.keyword.contains("watch") || group.title.contains("watch")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0, picker.recyclerView.getLayoutParams().height);
        // A word that matches nothing says so; a later one that matches shows its matches in the grid.
        TextView noMatch = picker.findViewById(com.elderex.toolbox.R.id.searchTextWatcherView);
        search.setText("hearx");
        assertTrue(ScreenReader.await(() -> noMatch.isShown()));
        assertTrue(noMatch.getWidth() > 0 && noMatch.getHeight() > 0);
        assertEquals("没有找到匹配的表情", noMatch.getText().toString());
        search.setText("hear");
        assertTrue(ScreenReader.await(() -> picker.emojiRecyclerView.isShown()));
        assertTrue(!picker.filteredEmojis.isEmpty() && !noMatch.isShown());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.emojiRecyclerView.getHeight() > 0 && picker.emojiRecyclerView.getChildCount() > 0);
        search.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(picker.recyclerView.getLayoutParams().height > 0);
        View screen = picker.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        View cell = firstEmojiCell(picker.emojiRecyclerView);
        String emoji = ((TextView) cell.findViewById(2131364462)).getText().toString();
        assertTrue(emoji, emoji.codePointAt(0) >= 0x2000);
        assertTrue(cell.findViewById(2131363511).getHeight() > 0);
        cell.findViewById(2131363511).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(editor).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(emoji, editor.binding.emojiText.getText().toString());

        // More emoji fonts: from the picker's button and from the days' menu.
        assertTrue(ScreenReader.find(picker.getWindow().getDecorView(), "表情库").performClick());
        assertEquals(DiyEmojiDownloadActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) activity.binding.holder).getMenu();
        android.view.MenuItem library = menu.findItem(com.elderex.toolbox.R.id.emoji_library);
        assertEquals("表情库", library.getTitle().toString());
        menu.performIdentifierAction(library.getItemId(), 0);
        Intent libraryIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiyEmojiDownloadActivity.class.getName(), libraryIntent.getComponent().getClassName());

        // A font's button downloads it; the row then shows it downloaded.
        DiyEmojiDownloadActivity fonts = Robolectric.buildActivity(DiyEmojiDownloadActivity.class, libraryIntent).setup().get();
        View fontsScreen = fonts.getWindow().getDecorView();
        // on the phone a font's row wraps its content, so several show at once
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fonts.binding.recyclerView.getChildAt(0).getHeight() < fontsScreen.getHeight() / 3);
        ScreenReader.textOf(fontsScreen);
        assertTrue(ScreenReader.find(fontsScreen, "使用").performClick());
        assertTrue(ScreenReader.await(() -> ScreenReader.textOf(fontsScreen).contains("已下载")));
    }

    /** A new day's date, picked as 公历 (2030-02-02), turns to the lunar date once 农历 is picked in the 公历 label's popup. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theCalendarTypePopupTurnsTheDateLunar() {
        addDayActivity editor = openEditor(Robolectric.buildActivity(DaysActivity.class).setup().get());
        TextView date = editor.binding.endDateText;
        TextView calendarType = editor.binding.calendarTypeText;
        assertTrue(ScreenReader.shownAndSized((View) date.getParent()));
        ((View) date.getParent()).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(2030, java.util.Calendar.FEBRUARY, 2);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2030年02月02日,周六", date.getText().toString());

        assertTrue(ScreenReader.shownAndSized(calendarType));
        assertEquals("公历", calendarType.getText().toString());
        calendarType.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String[] windows = android.view.WindowManagerGlobal.getInstance().getViewRootNames();
        View lunar = ScreenReader.find(android.view.WindowManagerGlobal.getInstance().getRootView(windows[windows.length - 1]), "农历");
        assertTrue("农历 shown in the popup", ScreenReader.shownAndSized(lunar));
        while (!(lunar.getParent() instanceof android.widget.ListView)) {
            lunar = (View) lunar.getParent();
        }
        android.widget.ListView rows = (android.widget.ListView) lunar.getParent();
        rows.performItemClick(lunar, rows.getPositionForView(lunar), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("农历", calendarType.getText().toString());
        assertEquals("庚戌(2030年)正月初一,周六", date.getText().toString());
    }

    private static void store(String title, String type, long endTime) {
        com.elderex.toolbox.database.day day = new com.elderex.toolbox.database.day();
        day.setTitle(title);
        day.setType(type);
        day.setEndTime(endTime);
        day.setCreateTime(endTime);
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

    /** A yearly lunar day stored years ago counts the days to this year's return while that is still ahead. */
    @Test
    public void aYearlyLunarDayCountsToThisYearsReturn() {
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        // the 15th of the twelfth lunar month of this lunar year falls in January or February of next year: still ahead
        lunar.CalendarDate next = new lunar.CalendarDate(year, 12, 15);
        String back = String.format(java.util.Locale.ROOT, "%d年%02d月%02d日", next.solarYear, next.solarMonth, next.solarDay);
        lunar.CalendarDate stored = new lunar.CalendarDate(year - 5, 12, 15);
        java.util.Calendar storedDay = java.util.Calendar.getInstance();
        storedDay.set(stored.solarYear, stored.solarMonth - 1, stored.solarDay, 12, 0, 0);
        com.elderex.toolbox.database.day day = new com.elderex.toolbox.database.day();
        day.setTitle("老家庙会");
        day.setType("2");
        day.setRepeat(1);
        day.setIsLunner(1);
        day.setLunnerDate((year - 5) + "1215");
        day.setEndTime(storedDay.getTimeInMillis());
        day.setCreateTime(storedDay.getTimeInMillis());
        day.save();
        DaysActivity activity = Robolectric.buildActivity(DaysActivity.class).setup().get();

        String shown = ScreenReader.textOf(activity.binding.root);
        assertTrue(shown, shown.contains("老家庙会\n" + back + "\n") && shown.contains("天后"));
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

    /** A day opened from the list shows its countdown, which goes on each second; its menu pins and deletes it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void anOpenedDayCountsDown() throws InterruptedException {
        store("考试", "0", daysFromToday(10, 0));
        store("搬家", "0", daysFromToday(20, 0));
        DaysActivity days = Robolectric.buildActivity(DaysActivity.class).setup().get();
        ScreenReader.textOf(days.binding.root);
        View row = ScreenReader.find(days.binding.root, "考试");
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        DayListActivity activity = Robolectric.buildActivity(DayListActivity.class,
                shadowOf(days).getNextStartedActivity()).setup().get();
        TextView seconds = (TextView) activity.binding.btnDot;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // On the phone the page scrolls: title, 还有, date added, 已经过去, counter, seconds and the pager all show.
        for (Object shown : new Object[] {activity.binding.btnPlusMinus, activity.binding.btnEquals, activity.binding.btnMinus,
                activity.binding.btnPercent, activity.binding.btnPlus, seconds, activity.binding.badgeImage, activity.binding.button5}) {
            assertTrue(String.valueOf(shown), ((View) shown).getHeight() > 0);
        }
        android.widget.ImageView background = (android.widget.ImageView) activity.binding.footerLayout;
        assertTrue(ScreenReader.showsPicture(background));
        assertTrue(ScreenReader.shownWithCaption(seconds, "秒"));
        int before = Integer.parseInt(seconds.getText().toString());
        // The countdown reads the wall clock.
        Thread.sleep(2100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int gone = (before - Integer.parseInt(seconds.getText().toString()) + 60) % 60;
        assertTrue(String.valueOf(gone), gone >= 2 && gone <= 4);

        // Its menu pins it (the pin item then offers to unpin), and deletes it.
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) activity.binding.toolbar).getMenu();
        menu.performIdentifierAction(com.elderex.toolbox.R.id.menu_top, 0);
        assertEquals("置顶成功", ScreenReader.latestToast());
        assertEquals("取消置顶", menu.findItem(com.elderex.toolbox.R.id.menu_top).getTitle().toString());
        menu.performIdentifierAction(com.elderex.toolbox.R.id.menu_delete, 0);
        assertTrue(ScreenReader.clickInLatestDialog("删除"));
        assertEquals("搬家", org.litepal.LitePal.findAll(com.elderex.toolbox.database.day.class).get(0).getTitle());
        assertEquals(1, org.litepal.LitePal.findAll(com.elderex.toolbox.database.day.class).size());

        // Tapping the day's page (its picture or emoji) switches to the day's details; the tips button switches back
        // and shows how.
        View page = ((View) activity.binding.badgeImage).findViewById(com.elderex.toolbox.R.id.layout_add_item);
        assertTrue(page.getHeight() > 0);
        View ring = (View) activity.binding.btnBackspace;
        assertFalse(ring.isShown());
        page.performClick();
        assertTrue(activity.mIsListShown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The faded-out pager gives way to the countdown's progress ring.
        assertTrue(ring.isShown() && ring.getHeight() > 0 && ring.getWidth() > 0);
        ((View) activity.binding.button5).performClick();
        assertFalse(activity.mIsListShown);
    }

    /** The detail pages: the date line shows the day's date and the day text its count, on the day opened and after a swipe. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aSwipedToDayShowsItsDateAndCount() {
        // an hour past the whole days, so the counts read 10 and 20 at any time of day
        long exam = System.currentTimeMillis() + Duration.ofDays(10).plusHours(1).toMillis();
        long move = System.currentTimeMillis() + Duration.ofDays(20).plusHours(1).toMillis();
        store("考试", "0", exam);
        store("搬家", "0", move);
        DaysActivity days = Robolectric.buildActivity(DaysActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pressRow(days.binding.root, "考试"));
        DayListActivity activity = Robolectric.buildActivity(DayListActivity.class,
                shadowOf(days).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertShowsDay(activity, "1/2", exam, "10");

        // A finger drawn from right to left across the page brings the next day.
        View pager = (View) activity.binding.badgeImage;
        float y = pager.getHeight() / 2f;
        long start = android.os.SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start, android.view.MotionEvent.ACTION_DOWN, pager.getWidth() * 0.9f, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + i * 16, android.view.MotionEvent.ACTION_MOVE, pager.getWidth() * (0.9f - i * 0.08f), y, 0));
        }
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + 176, android.view.MotionEvent.ACTION_UP, pager.getWidth() * 0.1f, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertShowsDay(activity, "2/2", move, "20");
    }

    /** The counter, the date line ("2027年02月06日 周六") and the day text, each shown and sized. */
    private static void assertShowsDay(DayListActivity activity, String counter, long date, String count) {
        TextView[] views = {(TextView) activity.binding.btnPlus, (TextView) activity.binding.buttonMultiply, (TextView) activity.binding.button4};
        for (TextView view : views) {
            assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        }
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(date);
        String weekday = "周" + "日一二三四五六".charAt(calendar.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        assertEquals(counter, views[0].getText().toString());
        assertEquals(new java.text.SimpleDateFormat("yyyy年MM月dd日").format(calendar.getTime()) + " " + weekday, views[1].getText().toString());
        assertEquals(count, views[2].getText().toString());
        assertTrue(ScreenReader.shownWithCaption(views[2], "天"));
    }

}
