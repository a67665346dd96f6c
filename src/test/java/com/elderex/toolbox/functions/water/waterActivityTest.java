package com.elderex.toolbox.functions.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.elderex.toolbox.testing.ScreenReader;

import java.io.File;

/** The water ejector: the downloaded tone loops while the ejection progress runs. */
@RunWith(RobolectricTestRunner.class)
public class waterActivityTest {

    /** The job: the screen downloads its tone from the server; then the start button loops it with the vibration and starts the progress at 0%. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void startLoopsTheDownloadedTone() throws Exception {
        File tone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "red.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tone.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(30000, 0));
        ActivityController<waterActivity> controller = Robolectric.buildActivity(waterActivity.class).setup();
        waterActivity activity = controller.get();
        assertTrue(ScreenReader.await(() -> !activity.downloading));
        assertTrue(tone.length() > 0);

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.button.getHeight() > 0);
        assertTrue(activity.binding.icon.getHeight() > 0 && activity.binding.icon.getDrawable() != null);
        activity.binding.button.performClick();

        assertEquals("0%", activity.binding.title.getText().toString());
        assertEquals("正在退水，请把音量调到最大", activity.binding.toolbar.getSubtitle().toString());
        assertEquals(View.VISIBLE, activity.binding.spreadView.getVisibility());
        assertTrue(activity.mediaPlayer.isLooping());
        assertTrue(shadowOf(activity.vibrator).isVibrating());
        controller.pause().stop().destroy();
        assertFalse(shadowOf(activity.vibrator).isVibrating());
    }

    /** A cached tone that cannot be played leaves the start button up and says so, instead of running the ejection. */
    @Test
    public void anUnplayableToneIsReported() throws Exception {
        File tone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "red.mp3");
        java.nio.file.Files.write(tone.toPath(), new byte[] {1});
        ShadowMediaPlayer.addException(DataSource.toDataSource(tone.getAbsolutePath()), new java.io.IOException("damaged"));
        waterActivity activity = Robolectric.buildActivity(waterActivity.class).setup().get();

        activity.binding.button.performClick();

        assertEquals(View.VISIBLE, activity.binding.button.getVisibility());
        assertEquals("资源下载失败，请退出软件重试", ScreenReader.latestToast());
    }
}
