package com.elderex.toolbox.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The shortcut trampoline: an app shortcut named by package and id is started through LauncherApps. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutLauncherActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString();
    }

    /** Without the shortcut's package and id the trampoline refuses and closes. */
    @Test
    public void refusesIncompleteShortcutData() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortcutLauncherActivity.class).putExtra("packageName", "com.example");
        ShortcutLauncherActivity activity = Robolectric.buildActivity(ShortcutLauncherActivity.class, intent).setup().get();
        assertEquals("无效的快捷方式数据", toast());
        assertTrue(activity.isFinishing());
    }
}
