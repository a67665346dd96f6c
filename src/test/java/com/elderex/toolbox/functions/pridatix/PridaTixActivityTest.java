package com.elderex.toolbox.functions.pridatix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The empty file finder: a walk of shared storage counts the empty files and the empty folders. */
@RunWith(RobolectricTestRunner.class)
public class PridaTixActivityTest {

    /** The job: one empty file and one empty folder are found; full files and folders are not. */
    @Test
    public void emptyFilesAndFoldersAreCounted() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        new File(storage, "Download").mkdirs();
        Files.write(new File(storage, "Download/empty.txt").toPath(), new byte[0]);
        Files.write(new File(storage, "Download/notes.txt").toPath(), new byte[] {1, 2, 3});
        new File(storage, "Old/Nothing").mkdirs();

        PridaTixActivity activity = Robolectric.buildActivity(PridaTixActivity.class).setup().get();
        activity.binding.actionButton.performClick();
        for (int i = 0; i < 200 && activity.scanning; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("扫描完成：空文件 1 个，空文件夹 1 个", activity.binding.titleView.getText().toString());
        assertEquals("empty.txt", activity.emptyFiles.get(0).getName());
        assertEquals("Nothing", activity.emptyDirs.get(0).getName());
    }
}
