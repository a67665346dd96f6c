package com.elderex.toolbox.functions.fastInstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A package file another app opens by a content link goes to the quick installer, which hands it on to the system's installer and closes. */
@RunWith(RobolectricTestRunner.class)
public class FastInstallActivityTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void handsThePackageToTheInstallerAndFinishes() throws Exception {
        // a file:// link could not be handed on (FileUriExposedException), so none of the app's activities takes it
        Intent file = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file:///sdcard/Download/app.apk"),
                "application/vnd.android.package-archive");
        assertNull(file.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        Uri apk = Uri.parse("content://com.elderex.toolbox.fileProvider/files/app.apk");
        Intent open = new Intent(Intent.ACTION_VIEW).setDataAndType(apk, "application/vnd.android.package-archive");
        ComponentName target = open.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        assertNotNull("no activity opens a package file", target);
        Activity activity = Robolectric.buildActivity(Class.forName(target.getClassName()).asSubclass(Activity.class),
                open.setComponent(target)).create().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(apk, next.getData());
        assertEquals("application/vnd.android.package-archive", next.getType());
        assertTrue((next.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(activity.isFinishing());
    }
}
