package com.elderex.toolbox.functions.bigfilecleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.browse2.FileViewHolder;

import com.elderex.toolbox.browse.filebrowser.FileBrowserActivity;
import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The large file finder: a scan of storage lists the files of 30 MB and more in the file browser. */
@RunWith(RobolectricTestRunner.class)
public class BigFileCleanerActivityTest {

    private static void allFilesAccess(int mode) {
        Context app = RuntimeEnvironment.getApplication();
        int uid = app.getApplicationInfo().uid;
        ShadowEnvironment.addExternalDir("external");
        shadowOf(app.getPackageManager()).setPackagesForUid(uid, app.getPackageName());
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), mode);
    }

    private static File fileOf(File dir, String name, long length) throws Exception {
        File file = new File(dir, name);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(length);
        }
        return file;
    }

    /** A 30 MB file in a sub-folder is found and handed to the file browser, where ticking it selects it; a small one is not. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void scanFindsTheLargeFiles() throws Exception {
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        File dir = new File(Environment.getExternalStorageDirectory(), "Movies");
        dir.mkdirs();
        File big = fileOf(dir, "big.mp4", 31457280);
        fileOf(Environment.getExternalStorageDirectory(), "small.txt", 1024);

        BigFileCleanerActivity activity = Robolectric.buildActivity(BigFileCleanerActivity.class).setup().get();
        activity.binding.actionButton.performClick();
        activity.scanExecutor.awaitTermination(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("扫描完成，发现1个大文件", activity.binding.titleView.getText().toString());
        Intent browser = shadowOf(activity).getNextStartedActivity();
        ArrayList<?> files = (ArrayList<?>) browser.getSerializableExtra("files");
        assertEquals(1, files.size());
        assertEquals(big.getAbsolutePath(), ((File) files.get(0)).getAbsolutePath());

        FileBrowserActivity list = Robolectric.buildActivity(FileBrowserActivity.class, browser).setup().get();
        assertTrue(ScreenReader.await(() -> list.fileAdapter.getItemCount() == 1));
        shadowOf(Looper.getMainLooper()).idle();
        CheckBox tick = ((FileViewHolder) ((RecyclerView) list.binding.holder).findViewHolderForAdapterPosition(0)).checkBox;
        assertTrue(tick.getHeight() > 0);
        tick.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已选择 1 项", ((Toolbar) list.binding.view).getTitle().toString());
        assertTrue(((FloatingActionButton) list.binding.state).isOrWillBeShown());
    }

    /** Without all-files access the scan does not start and the user is asked to grant it. */
    @Test
    public void withoutAllFilesAccessItAsks() {
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        BigFileCleanerActivity activity = Robolectric.buildActivity(BigFileCleanerActivity.class).setup().get();
        activity.binding.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.scanExecutor);
        assertEquals("大文件查找需要文件管理权限来扫描和识别设备上的大型文件。\n\n未授予此权限将无法使用此功能。",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
