package com.elderex.toolbox.functions.pomodoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Button;
import android.widget.TextView;

import com.elderex.toolbox.database.PomodoroRecord;
import com.tencent.mmkv.MMKV;

import org.litepal.LitePal;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.graphics.Rect;
import app.callbacks3.CallbackDispatcher;
import app.pomodoro.listeners.TimelineAdapter;
import com.elderex.toolbox.R;
import com.google.android.material.slider.Slider;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;
import com.elderex.toolbox.testing.ScreenReader;
import com.elderex.toolbox.testing.SignIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The pomodoro timer: a focus session of the stored length counts down and is followed by a short break. */
@RunWith(RobolectricTestRunner.class)
public class PomodoroActivityTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aFocusSessionCountsDownThenOffersTheShortBreak() {
        MMKV.defaultMMKV().encode("focus_duration", 1);
        PomodoroActivity activity = Robolectric.buildActivity(PomodoroActivity.class).setup().get();
        TextView timer = (TextView) activity.binding.tertiary;
        Button start = (Button) activity.binding.loader;
        assertEquals("01:00", timer.getText().toString());
        // A tap on the timer offers the length on a ruler, 确定 under it; going back keeps the stored length.
        timer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        View ruler = picker.findViewById(R.id.pomodoroClickRulerView), confirm = picker.findViewById(R.id.pomodoroClickConfirmButton);
        assertTrue(ScreenReader.shownAndSized(ruler) && ScreenReader.shownAndSized(confirm) && confirm.getTop() >= ruler.getBottom());
        picker.onBackPressed();
        assertEquals("01:00", timer.getText().toString());

        start.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("00:30", timer.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(2, activity.timerMode);
        assertEquals("开始短休息", start.getText().toString());
        assertEquals("05:00", timer.getText().toString());
    }

    /** The settings dialog opens on the stored durations, labelled, and draws; a moved focus length sets the timer. */
    @Test
    public void theSettingsDialogShowsTheDurations() {
        PomodoroActivity activity = Robolectric.buildActivity(PomodoroActivity.class).setup().get();
        new CallbackDispatcher(activity, 6).onMenuItemClick(new RoboMenuItem(R.id.action_setting));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 1600, Bitmap.Config.ARGB_8888)));
        assertEquals(25.0f, ((Slider) dialog.findViewById(R.id.focus_slider)).getValue(), 0f);
        assertEquals(4.0f, ((Slider) dialog.findViewById(R.id.long_break_interval_slider)).getValue(), 0f);
        // Each value is shown under the label of the setting it is (the labels were empty).
        String shown = ScreenReader.latestDialog();
        assertTrue(shown, shown.contains("专注时长\n25分钟\n") && shown.contains("短休息时长\n5分钟\n")
                && shown.contains("长休息时长\n15分钟\n") && shown.contains("长休息间隔\n4个番茄\n"));

        // A focus length moved on its slider is what the timer then counts down from.
        ((Slider) dialog.findViewById(R.id.focus_slider)).setValue(40);
        assertEquals("40:00", ((TextView) activity.binding.tertiary).getText().toString());
    }

    /** The white-noise sheet: tapping a sound's card, shown on the phone, plays it for the focus session. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aTappedWhiteNoisePlays() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        PomodoroActivity activity = Robolectric.buildActivity(PomodoroActivity.class).setup().get();
        new java.io.File(activity.getCacheDir(), "夏雨.mp3").createNewFile();
        new CallbackDispatcher(activity, 6).onMenuItemClick(new RoboMenuItem(R.id.action_white_noise));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView sounds = ShadowDialog.getLatestDialog().findViewById(R.id.homeRecyclerView2);
        View rain = null;
        for (int i = 0; i < sounds.getChildCount(); i++) {
            View cell = sounds.getChildAt(i);
            if ("雨声".contentEquals(((TextView) cell.findViewById(R.id.toolboxTitle)).getText())) {
                rain = cell.findViewById(R.id.cover);
            }
        }
        assertTrue(rain.getHeight() > 0);
        String sheet = ScreenReader.latestDialog();
        assertTrue(sheet, sheet.contains("雨声\n") && sheet.contains("鸟鸣\n"));
        rain.performClick();
        assertTrue(activity.whiteNoiseEnabled);
        assertEquals("雨声", activity.whiteNoiseItem.name);
        assertTrue(activity.mediaPlayer.isPlaying());
    }

    /** Holding the screen during a focus session fills the bar and ends the session; the timer is back at the start. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void holdingTheScreenEndsTheSession() throws InterruptedException {
        MMKV.defaultMMKV().encode("focus_duration", 1);
        PomodoroActivity activity = Robolectric.buildActivity(PomodoroActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((View) activity.binding.holder).getHeight() > 0);
        TextView timer = (TextView) activity.binding.tertiary;
        Button start = (Button) activity.binding.loader;
        start.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:55", timer.getText().toString());

        // The press is timed by the wall clock (System.currentTimeMillis), as the touch listener records it.
        ((View) activity.binding.holder).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        Thread.sleep(750);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        int half = ((ProgressBar) activity.binding.primary).getProgress();
        assertTrue(String.valueOf(half), half >= 40 && half < 100);
        assertTrue(activity.running);

        Thread.sleep(800);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        assertFalse(activity.running);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals("01:00", timer.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("01:00", timer.getText().toString());
    }

    /**
     * For a member, opening the timer uploads the finished sessions kept on the phone, and a phone without them (the
     * records and the time of its last sync gone, as on a new phone) fetches them back from the server and stores them.
     */
    @Test
    public void aMembersRecordsAreFetched() throws Exception {
        assertTrue(SignIn.withEmail("tomato@mail.example", "secret1"));
        MMKV.defaultMMKV().encode("vipTime", System.currentTimeMillis() + 86400000L);
        PomodoroRecord finished = new PomodoroRecord();
        finished.setType(1);
        finished.setStartTime(new java.util.Date(System.currentTimeMillis() - 1_500_000L));
        finished.setEndTime(new java.util.Date());
        finished.setDuration(25);
        finished.setCompleted(true);
        finished.save();
        ActivityController<PomodoroActivity> screen = Robolectric.buildActivity(PomodoroActivity.class).setup();
        assertTrue(ScreenReader.await(() -> LitePal.findFirst(PomodoroRecord.class).isHasSynced()));

        screen.pause().stop().destroy();
        LitePal.deleteAll(PomodoroRecord.class);
        MMKV.defaultMMKV().remove("pomodoro_active_time");
        Robolectric.buildActivity(PomodoroActivity.class).setup();
        assertTrue(ScreenReader.await(() -> LitePal.findFirst(PomodoroRecord.class) != null));
        PomodoroRecord record = LitePal.findFirst(PomodoroRecord.class);
        assertEquals(25, record.getDuration());
        assertTrue(record.isCompleted());
        assertTrue(record.isHasSynced());
    }

    /**
     * 历史记录 opens 专注记录: the dates run as a strip above the timeline, a tapped date shows that day, and its
     * record at 10:55 is reached by dragging the timeline up. The day is two days back: a record that the previous
     * test's sync may still store lies minutes before now, which just after midnight is yesterday.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theHistoryShowsATappedDayDownToALateRecord() {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_MONTH, -2);
        at.set(Calendar.HOUR_OF_DAY, 10);
        at.set(Calendar.MINUTE, 55);
        PomodoroRecord record = new PomodoroRecord();
        record.setType(1);
        record.setStartTime(at.getTime());
        at.add(Calendar.MINUTE, 25);
        record.setEndTime(at.getTime());
        record.setDuration(25);
        record.save();
        PomodoroTimelineActivity history = openHistory();

        // The dates are a strip, side by side, above the timeline, which gets the rest of the screen.
        RecyclerView dates = (RecyclerView) history.binding.recyclerView;
        View timeline = (View) history.binding.timelineView;
        View scroller = (View) timeline.getParent();
        assertTrue(dates.isShown() && dates.getChildCount() > 2 && dates.getHeight() > 0
                && dates.getChildAt(1).getLeft() >= dates.getChildAt(0).getRight() && scroller.getHeight() > 600);
        View day = (View) ScreenReader.find(dates, new SimpleDateFormat("dd").format(at.getTime())).getParent();
        assertTrue(day.isShown() && day.getWidth() > 0);
        day.performClick();
        assertEquals(history.dateTitleFormat.format(at.getTime()), history.getSupportActionBar().getTitle());
        assertEquals(1, ((PomodoroTimelineView) timeline).records.size());

        // 10:55 is 1310 px down the day (120 px an hour); a drag up brings it on screen.
        scroller.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 700, 0));
        scroller.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_MOVE, 200, 0, 0));
        scroller.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 200, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Rect seen = new Rect();
        assertTrue(seen.toString(), timeline.getLocalVisibleRect(seen) && seen.top <= 1310 && seen.bottom >= 1360);
    }

    /** In dark mode a tapped date's words stay readable on its selected background (white on pale blue was 2.5:1). */
    @Test
    @Config(qualifiers = "w411dp-h891dp-night")
    public void theSelectedDayIsReadableInDarkMode() {
        RecyclerView dates = (RecyclerView) openHistory().binding.recyclerView;
        dates.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View cell = dates.findViewHolderForAdapterPosition(((TimelineAdapter) dates.getAdapter()).selectedPosition).itemView;
        TextView weekday = cell.findViewById(R.id.weekdayText);
        TextView words = weekday.isShown() ? weekday : cell.findViewById(R.id.monthText);
        assertTrue(words.isShown() && words.getWidth() > 0 && words.getHeight() > 0);
        int background = ((GradientDrawable) cell.getBackground()).getColor().getDefaultColor();
        double contrast = ColorUtils.calculateContrast(words.getCurrentTextColor(), background);
        assertTrue(String.valueOf(contrast), contrast >= 4.5);
    }

    /** 历史记录 in the timer's menu opens 专注记录, as the app starts it. */
    private static PomodoroTimelineActivity openHistory() {
        PomodoroActivity pomodoro = Robolectric.buildActivity(PomodoroActivity.class).setup().get();
        ((Toolbar) pomodoro.binding.cache).getMenu().performIdentifierAction(R.id.action_history, 0);
        PomodoroTimelineActivity history = Robolectric.buildActivity(PomodoroTimelineActivity.class,
                shadowOf(pomodoro).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return history;
    }
}
