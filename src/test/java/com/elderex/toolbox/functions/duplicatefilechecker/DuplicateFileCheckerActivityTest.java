package com.elderex.toolbox.functions.duplicatefilechecker;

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

import app.util.ActivityUtil;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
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

    /**
     * The job: two copies of one text are one group; a same-sized different text and a unique file are not, and each
     * file is counted once (Download is walked again after the root). In the browser, select-all picks all but the
     * newest copy, and deleting it drops the group from the list.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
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
        shadowOf(Looper.getMainLooper()).idle();
        // the tool's picture shows above 开始扫描 on the phone
        assertTrue(activity.binding.iconView.isShown() && activity.binding.iconView.getWidth() > 0
                && activity.binding.iconView.getHeight() > 0 && activity.binding.iconView.getDrawable() != null);
        activity.binding.actionButton.performClick();
        assertTrue(activity.executor.awaitTermination(20, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        String summary = activity.binding.titleView.getText().toString();
        assertTrue(summary, summary.startsWith("扫描完成！\n共扫描 4 个文件\n发现 1 组重复文件"));

        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(DuplicateFileBrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(1, ActivityUtil.duplicateGroups.size());
        assertEquals(2, ActivityUtil.duplicateGroups.get(0).getFiles().size());

        File copy = new File(storage, "Download/a copy.txt");
        copy.setLastModified(System.currentTimeMillis() + 60_000);
        DuplicateFileBrowserActivity list = Robolectric.buildActivity(DuplicateFileBrowserActivity.class, browser).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the group's expand arrow shows on the phone
        assertTrue(ScreenReader.showsPicture(((RecyclerView) list.binding.recyclerView)
                .getChildAt(0).findViewById(R.id.expand_icon)));
        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_select_all));
        assertEquals("已选择 1 项", ((Toolbar) list.binding.toolbar).getTitle().toString());
        assertTrue(((android.widget.ImageView) list.binding.fab).getDrawable() != null);
        ((View) list.binding.fab).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(ScreenReader.await(() -> "已删除 1 个文件".equals(ScreenReader.latestToast())));
        assertFalse(new File(storage, "a.txt").exists());
        assertTrue(copy.exists());
        assertEquals(0, list.adapter.getItemCount());
    }

    /** Leaving the screen while the scan runs: the scan task that goes on after onDestroy ends without a crash. */
    @Test
    public void aScanGoingOnAfterLeavingEndsWithoutACrash() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackagesForUid(
                android.os.Process.myUid(), RuntimeEnvironment.getApplication().getPackageName());
        write(Environment.getExternalStorageDirectory(), "a.txt", "hello");
        org.robolectric.android.controller.ActivityController<DuplicateFileCheckerActivity> screen =
                Robolectric.buildActivity(DuplicateFileCheckerActivity.class).setup();
        DuplicateFileCheckerActivity activity = screen.get();
        activity.binding.actionButton.performClick();
        assertTrue(activity.executor.awaitTermination(20, TimeUnit.SECONDS));
        screen.pause().stop().destroy();
        // what the pool's scan task still runs once the screen is gone
        new app.dispatch10.ScanTask(activity, 0).run();
    }

    @Test
    public void sizesAreShownInBinaryUnits() {
        assertEquals("0 B", DuplicateFileCheckerActivity.formatFileSize(0));
        assertEquals("1.5 KB", DuplicateFileCheckerActivity.formatFileSize(1536));
        assertEquals("20.0 MB", DuplicateFileCheckerActivity.formatFileSize(20L * 1024 * 1024));
    }
}
