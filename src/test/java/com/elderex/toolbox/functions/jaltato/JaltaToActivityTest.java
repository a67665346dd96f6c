package com.elderex.toolbox.functions.jaltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elderex.toolbox.testing.ScreenReader;

import app.media.CallbackDispatcher;

import java.io.File;
import java.util.List;

import app.ui3.DialogManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** GIF to video: the converter's end reports the saved MP4 (scanner told, result dialog); a failure clears the output. */
@RunWith(RobolectricTestRunner.class)
public class JaltaToActivityTest {

    /** A fresh process holds no dialogs of screens from earlier tests. */
    @Before
    public void freshDialogManager() {
        DialogManager.instance = null;
    }

    /** Job: a finished conversion announces the MP4 to the scanner and shows where it was saved. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aFinishedConversionShowsTheSavedVideo() {
        JaltaToActivity activity = Robolectric.buildActivity(JaltaToActivity.class).setup().get();
        assertTrue(((View) activity.binding.secondary).getHeight() > 0); // the area tapped to pick the GIF
        activity.outputPath = new File(activity.getCacheDir(), "VID_1.mp4").getAbsolutePath();

        new CallbackDispatcher(activity, 10).onGIFCompressionCompleted();

        String dialog = ScreenReader.latestDialog();
        assertTrue(dialog, dialog.contains("转换完成") && dialog.contains(activity.outputPath));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(Uri.fromFile(new File(activity.outputPath)), broadcasts.get(broadcasts.size() - 1).getData());
    }

    /** A failed conversion tells the reason and leaves no output path; without a GIF nothing starts. */
    @Test
    public void aFailedConversionClearsTheOutput() {
        JaltaToActivity activity = Robolectric.buildActivity(JaltaToActivity.class).setup().get();
        activity.convertVideo();
        assertNull(activity.outputPath);

        activity.outputPath = new File(activity.getCacheDir(), "VID_2.mp4").getAbsolutePath();
        new CallbackDispatcher(activity, 10).onGIFCompressionFailed(new IllegalStateException("坏的GIF"));

        assertEquals("转换失败：坏的GIF", ScreenReader.latestToast());
        assertNull(activity.outputPath);
    }
}
