package com.elderex.toolbox.functions.pridatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.browse2.FileViewHolder;

import com.elderex.toolbox.browse.filebrowser.FileBrowserActivity;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/** The empty file finder: a walk of shared storage counts the empty files and the empty folders and lists them. */
@RunWith(RobolectricTestRunner.class)
public class PridaTixActivityTest {

    /** The job: one empty file and one empty folder are found and shown in the file browser (the folder as a folder); full files and folders are not. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void emptyFilesAndFoldersAreCounted() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        new File(storage, "Download").mkdirs();
        Files.write(new File(storage, "Download/empty.txt").toPath(), new byte[0]);
        Files.write(new File(storage, "Download/notes.txt").toPath(), new byte[] {1, 2, 3});
        new File(storage, "Old/Nothing").mkdirs();

        PridaTixActivity activity = Robolectric.buildActivity(PridaTixActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the tool's picture shows above 开始扫描 on the phone
        assertTrue(activity.binding.iconView.isShown() && activity.binding.iconView.getWidth() > 0
                && activity.binding.iconView.getHeight() > 0 && activity.binding.iconView.getDrawable() != null);
        activity.binding.actionButton.performClick();
        for (int i = 0; i < 200 && activity.scanning; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("扫描完成：空文件 1 个，空文件夹 1 个", activity.binding.titleView.getText().toString());
        Intent browser = shadowOf(activity).getNextStartedActivity();
        FileBrowserActivity list = Robolectric.buildActivity(FileBrowserActivity.class, browser).setup().get();
        assertTrue(ScreenReader.await(() -> list.fileAdapter.getItemCount() == 2));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = (RecyclerView) list.binding.holder;
        FileViewHolder first = (FileViewHolder) rows.findViewHolderForAdapterPosition(0);
        assertTrue(first.name.getHeight() > 0);
        assertEquals("empty.txt", first.name.getText().toString());
        FileViewHolder folder = (FileViewHolder) rows.findViewHolderForAdapterPosition(1);
        assertEquals("Nothing", folder.name.getText().toString());
        // The empty folder reads as a folder, without the checkbox that files carry.
        assertTrue(folder.date.isShown() && folder.date.getHeight() > 0);
        assertEquals("文件夹", folder.date.getText().toString());
        assertFalse(folder.checkBox.isShown());
        assertTrue(first.checkBox.isShown() && first.checkBox.getHeight() > 0);
    }
}
