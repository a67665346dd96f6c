package com.elderex.toolbox.functions.videomute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.util.List;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** Mute video: only the video track is copied into the new MP4, and the media scanner is told. */
@RunWith(RobolectricTestRunner.class)
public class VideoMuteActivityTest {

    /** Job: video -> MP4 without its audio track. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void copiesOnlyTheVideoTrack() throws Exception {
        VideoMuteActivity activity = Robolectric.buildActivity(VideoMuteActivity.class).setup().get();
        assertTrue(((View) activity.binding.target).getHeight() > 0); // the area tapped to pick the video
        assertTrue(ScreenReader.textOf((View) activity.binding.target).contains("点击选择要消音的视频"));
        Uri video = Uri.parse("content://media/external/video/media/7");
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(activity, video, null), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), new byte[300]);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(activity, video, null), MediaFormat.createVideoFormat("video/avc", 320, 240), new byte[1000]);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(activity, video), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        File out = new File(activity.getCacheDir(), "muted.mp4");

        activity.muteVideo(video, out.getAbsolutePath());

        assertEquals(1000, out.length());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(out), scan.getData());
    }

    /** A file without a video track is refused before any output is written; no pick, no work. */
    @Test
    public void refusesAFileWithoutVideo() {
        VideoMuteActivity activity = Robolectric.buildActivity(VideoMuteActivity.class).setup().get();
        Uri audio = Uri.parse("content://media/external/audio/media/3");
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(activity, audio, null), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), new byte[300]);
        File out = new File(activity.getCacheDir(), "none.mp4");

        IOException error = assertThrows(IOException.class, () -> activity.muteVideo(audio, out.getAbsolutePath()));
        assertEquals("没有找到视频轨道", error.getMessage());
        assertFalse(out.exists());

        activity.startMuting();
        assertTrue(activity.outputPath == null);
    }
}
