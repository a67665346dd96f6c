package com.elderex.toolbox.functions.apkcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.browse.filebrowser.FileBrowserActivity;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** The installer finder: the package files in shared storage are found and opened in the file browser. */
@RunWith(RobolectricTestRunner.class)
public class ApkCleanerActivityTest {

    /**
     * The job: the one installer among other files goes to the browser, and the count is shown; in the browser a tap
     * on its row selects it and the delete button removes it from storage and from the list.
     */
    @Test
    public void installersAreFoundAndOpenedInTheBrowser() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackagesForUid(
                android.os.Process.myUid(), RuntimeEnvironment.getApplication().getPackageName());
        File storage = Environment.getExternalStorageDirectory();
        new File(storage, "Download").mkdirs();
        Files.write(new File(storage, "Download/Game.APK").toPath(), new byte[] {1});
        Files.write(new File(storage, "Download/readme.txt").toPath(), new byte[] {1});
        Files.write(new File(storage, "Download/Game.apk.txt").toPath(), new byte[] {1});

        ApkCleanerActivity activity = Robolectric.buildActivity(ApkCleanerActivity.class).setup().get();
        activity.binding.actionButton.performClick();
        for (int i = 0; i < 200 && activity.scanning; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("扫描完成，发现1个安装包", activity.binding.titleView.getText().toString());
        Intent browser = shadowOf(activity).getNextStartedActivity();
        ArrayList<?> files = (ArrayList<?>) browser.getSerializableExtra("files");
        assertEquals("Game.APK", ((File) files.get(0)).getName());

        FileBrowserActivity list = Robolectric.buildActivity(FileBrowserActivity.class, browser).setup().get();
        RecyclerView rows = (RecyclerView) list.binding.holder;
        assertTrue(ScreenReader.await(() -> rows.getVisibility() == View.VISIBLE));
        ScreenReader.textOf(rows);
        rows.getChildAt(0).performClick();
        assertEquals("已选择 1 项", ((Toolbar) list.binding.view).getTitle().toString());
        assertTrue(((android.widget.ImageView) list.binding.state).getDrawable() != null);
        ((View) list.binding.state).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(storage, "Download/Game.APK").exists());
        assertTrue(new File(storage, "Download/readme.txt").exists());
        assertEquals(View.GONE, rows.getVisibility());
    }
}
