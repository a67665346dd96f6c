package com.elderex.toolbox.download.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elderex.toolbox.database.downloadTask;
import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.testing.ScreenReader;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 下载任务详情: a finished download's details; its path and address rows copy what they show. */
@RunWith(RobolectricTestRunner.class)
public class taskDetailsActivityTest {

    /** The job, on the phone: the video's preview shows its play mark; the path row copies the file's path, the address row the download's URL. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theRowsCopyThePathAndTheAddress() throws Exception {
        File file = File.createTempFile("film", ".mp4");
        // As the download lists hand a task over before starting this screen.
        com.bumptech.glide.TaskDetailsHolder.task = new download_task(RuntimeEnvironment.getApplication(), "film.mp4", "", 7L, 3, "",
                file.getPath(), file.getParent(), 1L, "https://cdn.example/film.mp4", "");
        taskDetailsActivity activity = Robolectric.buildActivity(taskDetailsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        // the video's loaded preview carries the play mark, in the preview's card
        ImageView mark = (ImageView) activity.binding.rowAlpha;
        assertTrue(ScreenReader.await(mark::isShown));
        assertTrue(mark.getHeight() > 0 && mark.getDrawable() != null);
        assertEquals(activity.binding.valueText, mark.getParent());

        View pathRow = (View) activity.binding.swatchImage;
        assertTrue(pathRow.getHeight() > 0);
        assertEquals(file.getPath(), ((TextView) activity.binding.rowRgb).getText().toString());
        pathRow.performClick();
        assertEquals(file.getPath(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        View addressRow = (View) activity.binding.rowPreview;
        assertTrue(addressRow.getHeight() > 0);
        addressRow.performClick();
        assertEquals("https://cdn.example/film.mp4", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The toolbar's 删除, confirmed with 同时删除文件, removes the download's record and its file and closes the screen. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void deleteRemovesTheTaskWithItsFile() throws Exception {
        File file = File.createTempFile("film", ".mp4");
        downloadTask record = new downloadTask();
        record.setName("film.mp4");
        record.setUrl("https://cdn.example/film.mp4");
        record.setPath(file.getPath());
        record.save();
        com.bumptech.glide.TaskDetailsHolder.task = new download_task(RuntimeEnvironment.getApplication(), "film.mp4", "", 7L, 3, "",
                file.getPath(), file.getParent(), 1L, "https://cdn.example/film.mp4", "");
        taskDetailsActivity activity = Robolectric.buildActivity(taskDetailsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View delete = ScreenReader.shownItems((androidx.appcompat.widget.Toolbar) activity.binding.rowHex).get("删除");
        assertTrue("删除 shown in the toolbar", ScreenReader.shownAndSized(delete));
        delete.performClick();
        assertTrue(ScreenReader.latestDialog().contains("是否移除当前任务？"));
        assertTrue(ScreenReader.clickInLatestDialog("同时删除文件"));
        assertTrue(LitePal.where("url = ?", "https://cdn.example/film.mp4").find(downloadTask.class).isEmpty());
        assertFalse(file.exists());
        assertTrue(activity.isFinishing());
    }
}
