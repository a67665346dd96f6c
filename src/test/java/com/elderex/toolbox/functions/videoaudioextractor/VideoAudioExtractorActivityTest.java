package com.elderex.toolbox.functions.videoaudioextractor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/** Extract audio: the video's AAC track is written as an .aac stream, each frame behind an ADTS header. */
@RunWith(RobolectricTestRunner.class)
public class VideoAudioExtractorActivityTest {

    /** Job: video with AAC audio -> .aac file of ADTS frames (44.1 kHz stereo header for a 364-byte frame). */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void writesTheAacTrackWithAdtsHeaders() throws Exception {
        VideoAudioExtractorActivity activity = Robolectric.buildActivity(VideoAudioExtractorActivity.class).setup().get();
        assertTrue(activity.binding.container.getHeight() > 0); // the area tapped to pick the video
        assertTrue(ScreenReader.textOf(activity.binding.container).contains("点击选择视频"));
        Uri video = Uri.parse("content://media/external/video/media/9");
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(activity, video, null), MediaFormat.createVideoFormat("video/avc", 320, 240), new byte[800]);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(activity, video, null), MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2), new byte[364]);
        File out = new File(activity.getCacheDir(), "audio.aac");

        activity.extractAudio(video, out.getAbsolutePath());

        byte[] written = Files.readAllBytes(out.toPath());
        assertEquals(7 + 364, written.length);
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xF9, 0x50, (byte) 0x80, 0x2E, 0x7F, (byte) 0xFC}, Arrays.copyOf(written, 7));
    }

    /** A video without an audio track is refused. */
    @Test
    public void refusesAVideoWithoutAudio() {
        VideoAudioExtractorActivity activity = Robolectric.buildActivity(VideoAudioExtractorActivity.class).setup().get();
        Uri video = Uri.parse("content://media/external/video/media/10");
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(activity, video, null), MediaFormat.createVideoFormat("video/avc", 320, 240), new byte[800]);

        IOException error = assertThrows(IOException.class,
                () -> activity.extractAudio(video, new File(activity.getCacheDir(), "x.aac").getAbsolutePath()));
        assertEquals("没有找到音频轨道", error.getMessage());
    }
}
