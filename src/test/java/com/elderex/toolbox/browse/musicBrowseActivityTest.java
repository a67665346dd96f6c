package com.elderex.toolbox.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The music player: a downloaded song opens paused behind the play button, whose press plays it. */
@RunWith(RobolectricTestRunner.class)
public class musicBrowseActivityTest {

    /** Job: the play button shows the play picture before the first press; pressing it plays and shows pause. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void playButtonStartsTheSong() {
        File song = new File(RuntimeEnvironment.getApplication().getFilesDir(), "song.mp3");
        // Robolectric's player needs to be told the song's length before it will play it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), musicBrowseActivity.class)
                .putExtra("path", song.getPath());
        musicBrowseActivity activity = Robolectric.buildActivity(musicBrowseActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView start = activity.findViewById(R.id.start);
        assertTrue(ScreenReader.showsPicture(start));
        assertEquals(R.drawable.ic_music_play, shadowOf(start.getDrawable()).getCreatedFromResId());

        start.performClick();
        assertTrue(activity.player.isPlaying());
        assertEquals(R.drawable.ic_music_pause, shadowOf(start.getDrawable()).getCreatedFromResId());
    }

    /** Leaving the player ends its progress updates, so nothing reads the released player afterwards. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void leavingThePlayerEndsItsProgressUpdates() throws Exception {
        File song = new File(RuntimeEnvironment.getApplication().getFilesDir(), "song.mp3");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), musicBrowseActivity.class)
                .putExtra("path", song.getPath());
        ActivityController<musicBrowseActivity> controller = Robolectric.buildActivity(musicBrowseActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Thread progress = controller.get().progressThread;
        assertTrue(progress.isAlive());
        controller.pause().stop().destroy();
        progress.join(2000);
        assertFalse(progress.isAlive());
    }
}
