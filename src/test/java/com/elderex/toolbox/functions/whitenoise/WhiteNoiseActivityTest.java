package com.elderex.toolbox.functions.whitenoise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import java.io.File;

import whitenoise.NoiseTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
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
    @Config(qualifiers = "w411dp-h891dp")
    public void upToThreeSoundsLoopTogether() {
        WhiteNoiseActivity activity = withDownloadedSounds();
        shadowOf(Looper.getMainLooper()).idle();
        ImageButton play = (ImageButton) activity.binding.owner; // before any sound plays it shows its play picture
        assertTrue(play.isShown() && play.getWidth() > 0 && play.getDrawable() != null);
        assertEquals("播放", play.getContentDescription());
        NoiseTrack first = activity.sounds.get(0);
        NoiseTrack second = activity.sounds.get(1);
        NoiseTrack third = activity.sounds.get(2);
        WhiteNoiseActivity.togglePlayback(activity, third);
        WhiteNoiseActivity.togglePlayback(activity, first);
        WhiteNoiseActivity.togglePlayback(activity, second);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((View) activity.binding.state).getHeight() > 0); // the player card holds the play button and the names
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

    /** A sound not yet downloaded does not play at once: a tap fetches it from the server, then it plays. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aTappedSoundIsDownloadedThenPlays() throws Exception {
        WhiteNoiseActivity activity = Robolectric.buildActivity(WhiteNoiseActivity.class).setup().get();
        NoiseTrack rain = activity.sounds.get(0);
        WhiteNoiseActivity.togglePlayback(activity, rain);
        assertEquals(0, activity.playingCount);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(rain.filePath), new ShadowMediaPlayer.MediaInfo(1000, 0));
        RecyclerView list = (RecyclerView) activity.binding.list;
        shadowOf(Looper.getMainLooper()).idle();
        // the sound's card (its colour tells whether it plays) holds its icon and name on the phone
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(card.findViewById(R.id.cover).getHeight() > 0);
        card.performClick();

        assertTrue(ScreenReader.await(() -> rain.playing));
        assertTrue(new File(rain.filePath).length() > 0);
        assertEquals(rain.name, ((TextView) activity.binding.view).getText().toString());
        assertTrue(activity.players.get(rain.name).isPlaying());
    }
}
