package com.elderex.toolbox.functions.videotogif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.ui3.DialogManager;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** Video to GIF: frames taken at the quality's rate are encoded into a GIF file. */
@RunWith(RobolectricTestRunner.class)
public class VideoToGifActivityTest {

    /** A fresh process holds no dialogs of screens from earlier tests. */
    @Before
    public void freshDialogManager() {
        DialogManager.instance = null;
    }

    /** Job: video frames -> a GIF89a file closed by the GIF trailer. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void encodesTheFramesIntoAGif() throws Exception {
        VideoToGifActivity activity = Robolectric.buildActivity(VideoToGifActivity.class).setup().get();
        assertTrue(activity.binding.container.getHeight() > 0); // the area tapped to pick the video
        assertTrue(ScreenReader.textOf(activity.binding.container).contains("点击选择要转成 GIF 的视频"));
        Uri video = Uri.parse("content://media/external/video/media/5");
        DataSource source = DataSource.toDataSource(activity, video);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "480");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "200");
        ShadowMediaMetadataRetriever.addFrame(source, 0, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        ShadowMediaMetadataRetriever.addFrame(source, 100000, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        activity.outputPath = new File(activity.getCacheDir(), "clip.gif").getAbsolutePath();

        activity.convertToGif(video);

        byte[] gif = Files.readAllBytes(new File(activity.outputPath).toPath());
        assertEquals("GIF89a", new String(gif, 0, 6, StandardCharsets.US_ASCII));
        assertEquals(0x3B, gif[gif.length - 1]);
    }

    /** A video whose size cannot be read is refused. */
    @Test
    public void refusesAVideoWithoutItsSize() {
        VideoToGifActivity activity = Robolectric.buildActivity(VideoToGifActivity.class).setup().get();
        Uri video = Uri.parse("content://media/external/video/media/6");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(activity, video), MediaMetadataRetriever.METADATA_KEY_DURATION, "200");

        Exception error = assertThrows(Exception.class, () -> activity.convertToGif(video));
        assertEquals("无法获取视频尺寸信息", error.getMessage());
    }

    /** Low quality takes 3 frames a second at 240 px wide, keeping the video's proportions. */
    @Test
    public void lowQualityMakesASmallSlowGif() throws Exception {
        VideoToGifActivity activity = Robolectric.buildActivity(VideoToGifActivity.class).setup().get();
        Uri video = Uri.parse("content://media/external/video/media/15");
        DataSource source = DataSource.toDataSource(activity, video);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "480");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        for (long time : new long[] {0, 333333, 666666, 999999}) {
            ShadowMediaMetadataRetriever.addFrame(source, time, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        }
        activity.quality = 0;
        activity.outputPath = new File(activity.getCacheDir(), "low.gif").getAbsolutePath();

        activity.convertToGif(video);

        try (javax.imageio.stream.ImageInputStream in = javax.imageio.ImageIO.createImageInputStream(new File(activity.outputPath))) {
            javax.imageio.ImageReader reader = javax.imageio.ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(in);
            assertEquals(4, reader.getNumImages(true));
            assertEquals(240, reader.getWidth(0));
            assertEquals(180, reader.getHeight(0));
        }
    }
}
