package com.elderex.toolbox.functions.fastInstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A package file handed to the quick installer goes on to the system's installer, and the installer closes. */
@RunWith(RobolectricTestRunner.class)
public class FastInstallActivityTest {

    @Test
    public void handsThePackageToTheInstallerAndFinishes() {
        Uri apk = Uri.parse("content://com.elderex.toolbox.fileProvider/files/app.apk");
        ActivityController<fastInstallActivity> controller =
                Robolectric.buildActivity(fastInstallActivity.class, new Intent(Intent.ACTION_VIEW, apk));
        fastInstallActivity activity = controller.create().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(apk, next.getData());
        assertEquals("application/vnd.android.package-archive", next.getType());
        assertTrue(activity.isFinishing());
    }
}
