package com.elderex.toolbox.functions.whitenoise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import whitenoise.NoiseTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The white-noise mixer: up to three downloaded sounds loop together, named in the status line. */
@RunWith(RobolectricTestRunner.class)
public class WhiteNoiseActivityTest {

    private static WhiteNoiseActivity withDownloadedSounds() {
        WhiteNoiseActivity activity = Robolectric.buildActivity(WhiteNoiseActivity.class).setup().get();
        for (NoiseTrack track : activity.sounds) {
            track.downloaded = true;
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.filePath), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        return activity;
    }

    /** The job: three sounds play at once in list order, a fourth is refused, and one can be stopped. */
    @Test
    public void upToThreeSoundsLoopTogether() {
        WhiteNoiseActivity activity = withDownloadedSounds();
        NoiseTrack first = activity.sounds.get(0);
        NoiseTrack second = activity.sounds.get(1);
        NoiseTrack third = activity.sounds.get(2);
        WhiteNoiseActivity.togglePlayback(activity, third);
        WhiteNoiseActivity.togglePlayback(activity, first);
        WhiteNoiseActivity.togglePlayback(activity, second);
        assertEquals(first.name + ", " + second.name + ", " + third.name,
                ((TextView) activity.binding.view).getText().toString());
        assertEquals(true, activity.players.get(first.name).isLooping());

        NoiseTrack fourth = activity.sounds.get(3);
        WhiteNoiseActivity.togglePlayback(activity, fourth);
        assertFalse(fourth.playing);
        assertEquals(3, activity.playingCount);

        WhiteNoiseActivity.togglePlayback(activity, second);
        assertEquals(first.name + ", " + third.name, ((TextView) activity.binding.view).getText().toString());
        assertEquals(2, activity.players.size());
    }

    @Test
    public void aSoundNotYetDownloadedDoesNotPlay() {
        WhiteNoiseActivity activity = Robolectric.buildActivity(WhiteNoiseActivity.class).setup().get();
        WhiteNoiseActivity.togglePlayback(activity, activity.sounds.get(0));
        assertEquals(0, activity.playingCount);
        assertEquals(0, activity.players.size());
    }
}
