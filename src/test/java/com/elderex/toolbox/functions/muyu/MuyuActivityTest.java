package com.elderex.toolbox.functions.muyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The wooden fish: each completed tap adds one merit, kept across visits. */
@RunWith(RobolectricTestRunner.class)
public class MuyuActivityTest {

    @Before
    public void knockSoundIsPlayable() {
        // Robolectric's player needs to be told the clip's length before it will create one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    private static void touch(MuyuActivity activity, int action) {
        long now = SystemClock.uptimeMillis();
        activity.fishImage.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
    }

    private static String shownText(TextView view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        return view.getText().toString();
    }

    /** Job: tap the fish (shown with its picture) -> merit + 1 shown and stored; the next visit starts from the stored count. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void tapsAddMeritThatIsKept() {
        MuyuActivity activity = Robolectric.buildActivity(MuyuActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenReader.showsPicture(activity.fishImage));
        assertEquals("功德数：0", shownText(activity.countView));

        touch(activity, MotionEvent.ACTION_DOWN);
        assertEquals("功德数：0", shownText(activity.countView));
        touch(activity, MotionEvent.ACTION_UP);
        touch(activity, MotionEvent.ACTION_DOWN);
        touch(activity, MotionEvent.ACTION_UP);
        assertEquals("功德数：2", shownText(activity.countView));
        assertEquals(2, MMKV.defaultMMKV().decodeInt("muyu_count", 0));

        MuyuActivity again = Robolectric.buildActivity(MuyuActivity.class).setup().get();
        assertEquals("功德数：2", shownText(again.countView));
    }

    /** Job: the fish is the screen's large control, centred across it; a tap on it shows 功德+1 just above it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aTapOnTheCentredFishShowsMeritAboveIt() {
        MuyuActivity activity = Robolectric.buildActivity(MuyuActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView fish = activity.fishImage;
        assertTrue(ScreenReader.showsPicture(fish));
        assertEquals(200, fish.getWidth());
        assertEquals(200, fish.getHeight());
        View window = activity.getWindow().getDecorView();
        int[] at = windowPlace(fish);
        assertEquals(window.getWidth() / 2f, at[0] + 100, 1f);

        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 100, at[1] + 100, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0] + 100, at[1] + 100, 0));
        // the next frame lays the label out (idling would run its 1 s rise and fade, which removes it); a task queued
        // before that frame runs first
        View label = null;
        for (int task = 0; task < 5 && !ScreenReader.shownAndSized(label); task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            label = ScreenReader.find(window, "功德+1");
        }
        assertTrue(ScreenReader.shownAndSized(label));
        int[] labelAt = windowPlace(label);
        View toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(labelAt[1] >= windowPlace(toolbar)[1] + toolbar.getHeight());
        assertTrue(labelAt[1] + label.getHeight() <= at[1]);
        assertEquals(at[0] + 100, labelAt[0] + label.getWidth() / 2f, 1f);
    }

    private static int[] windowPlace(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }
}
