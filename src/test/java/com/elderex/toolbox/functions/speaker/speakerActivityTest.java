package com.elderex.toolbox.functions.speaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.elderex.toolbox.testing.ScreenReader;

import java.io.File;

/** The speaker dust cleaner: the downloaded low tone loops while the cleaning progress runs. */
@RunWith(RobolectricTestRunner.class)
public class speakerActivityTest {

    /** The job: the screen downloads its tone from the server; then the start button loops it and starts the progress at 0%. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void startLoopsTheDownloadedTone() throws Exception {
        File tone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cleandust.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tone.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(30000, 0));
        ActivityController<speakerActivity> controller = Robolectric.buildActivity(speakerActivity.class).setup();
        speakerActivity activity = controller.get();
        assertTrue(ScreenReader.await(() -> !activity.downloading));
        assertTrue(tone.length() > 0);
        // the speaker picture shows above the progress on the phone
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.binding.icon.isShown() && activity.binding.icon.getWidth() > 0
                && activity.binding.icon.getHeight() > 0 && activity.binding.icon.getDrawable() != null);

        activity.binding.button.performClick();

        assertEquals("0%", activity.binding.title.getText().toString());
        assertEquals("正在除尘，请把音量调到最大", activity.binding.toolbar.getSubtitle().toString());
        assertEquals(View.VISIBLE, activity.binding.spreadView.getVisibility());
        assertTrue(activity.mediaPlayer.isLooping());
        controller.pause().stop().destroy();
    }
}
