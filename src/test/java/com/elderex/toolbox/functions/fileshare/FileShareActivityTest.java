package com.elderex.toolbox.functions.fileshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.fileshare.FileShareFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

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
}
