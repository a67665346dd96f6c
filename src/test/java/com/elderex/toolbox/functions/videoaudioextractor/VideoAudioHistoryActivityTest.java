package com.elderex.toolbox.functions.videoaudioextractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elderex.toolbox.R;

import ui.support.CallbackHolder;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Extracted-audio history: lists the .aac files in the extractor's output folder and nothing else. */
@RunWith(RobolectricTestRunner.class)
public class VideoAudioHistoryActivityTest {

    /** Job: the extracted audio files are listed; other files in the folder are not. */
    @Test
    public void listsTheExtractedAudioFiles() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "奇妙工具箱/提取的音频");
        folder.mkdirs();
        new File(folder, "audio_20260101_120000.aac").createNewFile();
        new File(folder, "AUDIO_2.AAC").createNewFile();
        new File(folder, "notes.txt").createNewFile();

        VideoAudioHistoryActivity activity = Robolectric.buildActivity(VideoAudioHistoryActivity.class).setup().get();

        assertEquals(2, activity.files.size());
        assertEquals(View.VISIBLE, ((View) activity.binding.secondary).getVisibility());
    }

    /** With no extracted audio the empty state shows, saying so with its picture. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheEmptyStateWithoutAudio() {
        VideoAudioHistoryActivity activity = Robolectric.buildActivity(VideoAudioHistoryActivity.class).setup().get();
        assertEquals(0, activity.files.size());
        assertEquals(View.GONE, ((View) activity.binding.secondary).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        View empty = (View) ((CallbackHolder) activity.binding.primary).primary;
        assertTrue(empty.isShown() && empty.getHeight() > 0);
        assertEquals("暂无提取记录", ((TextView) ((CallbackHolder) activity.binding.primary).secondary).getText().toString());
        assertTrue(((ImageView) empty.findViewById(R.id.callbackHolderResourceName)).getDrawable() != null);
    }
}
