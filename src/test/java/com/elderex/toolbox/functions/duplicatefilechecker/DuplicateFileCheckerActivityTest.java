package com.elderex.toolbox.functions.duplicatefilechecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import app.util.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/** The duplicate finder: files of equal size are hashed, and those with equal content are grouped for the browser. */
@RunWith(RobolectricTestRunner.class)
public class DuplicateFileCheckerActivityTest {

    private static void write(File dir, String name, String text) throws Exception {
        dir.mkdirs();
        Files.write(new File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** The job: two copies of one text are one group; a same-sized different text and a unique file are not. */
    @Test
    public void equalContentIsGroupedForTheBrowser() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackagesForUid(
                android.os.Process.myUid(), RuntimeEnvironment.getApplication().getPackageName());
        File storage = Environment.getExternalStorageDirectory();
        write(storage, "a.txt", "hello");
        write(new File(storage, "Download"), "a copy.txt", "hello");
        write(storage, "b.txt", "world");
        write(storage, "c.txt", "unique text");

        DuplicateFileCheckerActivity activity = Robolectric.buildActivity(DuplicateFileCheckerActivity.class).setup().get();
        activity.binding.actionButton.performClick();
        assertTrue(activity.executor.awaitTermination(20, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();

        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(DuplicateFileBrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(1, ActivityUtil.duplicateGroups.size());
        assertEquals(2, ActivityUtil.duplicateGroups.get(0).getFiles().size());
    }

    @Test
    public void sizesAreShownInBinaryUnits() {
        assertEquals("0 B", DuplicateFileCheckerActivity.formatFileSize(0));
        assertEquals("1.5 KB", DuplicateFileCheckerActivity.formatFileSize(1536));
        assertEquals("20.0 MB", DuplicateFileCheckerActivity.formatFileSize(20L * 1024 * 1024));
    }
}
