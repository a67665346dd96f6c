package com.elderex.toolbox.functions.muyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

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
}
