package com.elderex.toolbox.functions.pomodoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;

import java.time.Duration;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.callbacks3.CallbackDispatcher;
import com.elderex.toolbox.R;
import com.google.android.material.slider.Slider;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import androidx.recyclerview.widget.RecyclerView;
import com.elderex.toolbox.testing.ScreenReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pomodoro timer: a focus session of the stored length counts down and is followed by a short break. */
@RunWith(RobolectricTestRunner.class)
public class PomodoroActivityTest {

    @Test
    public void aFocusSessionCountsDownThenOffersTheShortBreak() {
        MMKV.defaultMMKV().encode("focus_duration", 1);
        PomodoroActivity activity = Robolectric.buildActivity(PomodoroActivity.class).setup().get();
        TextView timer = (TextView) activity.binding.tertiary;
        Button start = (Button) activity.binding.loader;
        assertEquals("01:00", timer.getText().toString());

        start.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("00:30", timer.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(2, activity.timerMode);
        assertEquals("开始短休息", start.getText().toString());
        assertEquals("05:00", timer.getText().toString());
    }

    /** The settings dialog opens on the stored durations and draws. */
    @Test
    public void theSettingsDialogShowsTheDurations() {
        PomodoroActivity activity = Robolectric.buildActivity(PomodoroActivity.class).setup().get();
        new CallbackDispatcher(activity, 6).onMenuItemClick(new RoboMenuItem(R.id.action_setting));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 1600, Bitmap.Config.ARGB_8888)));
        assertEquals(25.0f, ((Slider) dialog.findViewById(R.id.focus_slider)).getValue(), 0f);
        assertEquals(4.0f, ((Slider) dialog.findViewById(R.id.long_break_interval_slider)).getValue(), 0f);
    }

    /** The white-noise sheet: tapping a sound that is at hand plays it for the focus session. */
    @Test
    public void aTappedWhiteNoisePlays() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        PomodoroActivity activity = Robolectric.buildActivity(PomodoroActivity.class).setup().get();
        new java.io.File(activity.getCacheDir(), "夏雨.mp3").createNewFile();
        new CallbackDispatcher(activity, 6).onMenuItemClick(new RoboMenuItem(R.id.action_white_noise));
        String sheet = ScreenReader.latestDialog();
        assertTrue(sheet, sheet.contains("雨声\n") && sheet.contains("鸟鸣\n"));

        RecyclerView sounds = ShadowDialog.getLatestDialog().findViewById(R.id.homeRecyclerView2);
        for (int i = 0; i < sounds.getChildCount(); i++) {
            View cell = sounds.getChildAt(i);
            if ("雨声".contentEquals(((TextView) cell.findViewById(R.id.toolboxTitle)).getText())) {
                cell.findViewById(R.id.cover).performClick();
            }
        }
        assertTrue(activity.whiteNoiseEnabled);
        assertEquals("雨声", activity.whiteNoiseItem.name);
        assertTrue(activity.mediaPlayer.isPlaying());
    }
}
