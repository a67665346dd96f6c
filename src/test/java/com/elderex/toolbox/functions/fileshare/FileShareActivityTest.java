package com.elderex.toolbox.functions.fileshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.fileshare.FileShareFragment;
import app.fileshare.ReceivedListFragment;
import app.fileshare.ShareConstants;

import com.elderex.toolbox.testing.ScreenReader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/** The LAN file transfer: the button starts the share server and shows its address on port 2233, and stops it again. */
@RunWith(RobolectricTestRunner.class)
public class FileShareActivityTest {

    /** A shared storage volume and the uid's package, which Environment.isExternalStorageManager looks up. */
    private static void packageOwnsItsUid() {
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackagesForUid(
                android.os.Process.myUid(), RuntimeEnvironment.getApplication().getPackageName());
    }

    private static FileShareFragment sharePage(FileShareActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FileShareFragment) {
                return (FileShareFragment) fragment;
            }
        }
        throw new AssertionError("no share page");
    }

    /** The job: with storage access the server starts and its address is shown; a second press stops it. */
    @Test
    public void theButtonStartsAndStopsTheShareServer() {
        packageOwnsItsUid();
        AppOpsManager appOps = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(),
                RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_ALLOWED);
        FileShareActivity activity = Robolectric.buildActivity(FileShareActivity.class).setup().get();
        FileShareFragment page = sharePage(activity);

        page.binding.fab.performClick();
        Intent start = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(WebService.class.getName(), start.getComponent().getClassName());
        assertEquals("com.elderex.toolbox.ACTION_START_WEB_SERVICE", start.getAction());
        assertEquals("服务运行中", page.binding.statusText.getText().toString());
        assertTrue(page.binding.ipText.getText().toString().matches("http://.*:2233"));

        page.binding.fab.performClick();
        Intent stop = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals("com.elderex.toolbox.ACTION_STOP_WEB_SERVICE", stop.getAction());
        assertEquals(View.GONE, page.binding.ipText.getVisibility());
    }

    @Test
    public void withoutStorageAccessTheServerDoesNotStart() {
        packageOwnsItsUid();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(),
                RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_ERRORED);
        FileShareActivity activity = Robolectric.buildActivity(FileShareActivity.class).setup().get();
        FileShareFragment page = sharePage(activity);
        page.binding.fab.performClick();
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
        assertEquals(false, page.serverRunning);
    }

    /** A received file is listed; its menu's 删除, once confirmed, deletes it and takes it off the list. */
    @Test
    public void aReceivedFileIsDeletedFromItsMenu() throws Exception {
        packageOwnsItsUid();
        ShareConstants.uploadDir.mkdirs();
        File received = new File(ShareConstants.uploadDir, "note.txt");
        Files.write(received.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        FileShareActivity activity = Robolectric.buildActivity(FileShareActivity.class).setup().get();
        activity.binding.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        ReceivedListFragment page = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ReceivedListFragment) {
                page = (ReceivedListFragment) fragment;
            }
        }
        ScreenReader.textOf(page.binding.recyclerView);
        View row = find(page.binding.recyclerView, "note.txt");
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        assertTrue(ScreenReader.latestDialog().contains("确定要删除文件 \"note.txt\" 吗？"));
        assertTrue(ScreenReader.clickInLatestDialog("删除"));

        assertFalse(received.exists());
        assertEquals("删除成功", ScreenReader.latestToast());
        assertFalse(ScreenReader.textOf(page.binding.recyclerView).contains("note.txt"));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
