package com.elderex.toolbox.functions.videocompressor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.elderex.toolbox.testing.Picker;
import com.elderex.toolbox.testing.ScreenReader;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.ui3.DialogManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Video compressor: the compressor's end reports the saved MP4; a failure and an unreadable pick are told. */
@RunWith(RobolectricTestRunner.class)
public class VideoCompressorActivityTest {

    /** A fresh process holds no dialogs of screens from earlier tests. */
    @Before
    public void freshDialogManager() {
        DialogManager.instance = null;
    }

    /** Job: a finished compression announces the MP4 to the scanner and shows where it was saved. */
    @Test
    public void aFinishedCompressionShowsTheSavedVideo() {
        VideoCompressorActivity activity = Robolectric.buildActivity(VideoCompressorActivity.class).setup().get();
        activity.outputPath = new File(activity.getCacheDir(), "VID_small.mp4").getAbsolutePath();

        activity.progressCallback.onSuccess();

        String dialog = ScreenReader.latestDialog();
        assertTrue(dialog, dialog.contains("压缩完成") && dialog.contains(activity.outputPath));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(Uri.fromFile(new File(activity.outputPath)), broadcasts.get(broadcasts.size() - 1).getData());
    }

    /**
     * A video picked from the gallery (a plain path, handed on as the app's FileProvider Uri) reaches the compressor,
     * whose failure is told (this host's MediaExtractor finds no track in it); a Uri without a file path is refused.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void refusesAnUnreadablePickAndTellsAFailure() throws Exception {
        VideoCompressorActivity activity = Robolectric.buildActivity(VideoCompressorActivity.class).setup().get();
        assertTrue(activity.binding.container.getHeight() > 0);
        assertTrue(ScreenReader.textOf(activity.binding.container).contains("点击选择要压缩的视频"));
        File video = new File(activity.getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[2000]);
        Picker.allowOpen();
        activity.binding.container.performClick();
        Picker.pick(video);
        assertTrue(ScreenReader.await(() -> "视频压缩失败".equals(ScreenReader.latestToast())));

        activity.videoUri = Uri.parse("content://com.example.nowhere/video/1");
        activity.compressVideo();
        assertEquals("无法获取视频文件路径", ScreenReader.latestToast());
    }
}
