package com.elderex.toolbox.functions.universalshortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The shortcut maker: the named shortcut is pinned with the Intent it was given. */
@RunWith(RobolectricTestRunner.class)
public class CreateShortcutActivityTest {

    @Test
    public void pinsTheNamedShortcut() {
        Intent start = new Intent().putExtra("appName", "示例页")
                .putExtra("action", Intent.ACTION_VIEW).putExtra("data", "https://example.org/page");
        CreateShortcutActivity activity = Robolectric.buildActivity(CreateShortcutActivity.class, start).setup().get();
        ShortcutManager shortcuts = activity.getSystemService(ShortcutManager.class);
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true);

        ((EditText) activity.findViewById(R.id.nameEdit)).setText("我的页面");
        activity.findViewById(R.id.createButton).performClick();

        List<ShortcutInfo> pinned = shortcuts.getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("我的页面", pinned.get(0).getShortLabel().toString());
        assertEquals(Intent.ACTION_VIEW, pinned.get(0).getIntent().getAction());
        assertEquals(Uri.parse("https://example.org/page"), pinned.get(0).getIntent().getData());
        assertEquals("我的页面", shadowOf(activity).getResultIntent().getStringExtra("shortcutName"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void needsANameAndATarget() {
        CreateShortcutActivity activity = Robolectric.buildActivity(CreateShortcutActivity.class).setup().get();
        // with no icon given, the icon row reads 图标 and shows a picture until one is picked
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.iconLayout.isShown() && activity.iconView.getWidth() > 0 && activity.iconView.getDrawable() != null);
        assertTrue(ScreenReader.find(activity.iconLayout, "图标").getWidth() > 0);
        ShortcutManager shortcuts = activity.getSystemService(ShortcutManager.class);
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true);

        activity.findViewById(R.id.createButton).performClick();
        assertTrue(ScreenReader.latestDialog().contains("请输入快捷方式名称"));

        ((EditText) activity.findViewById(R.id.nameEdit)).setText("我的页面");
        activity.findViewById(R.id.createButton).performClick();
        assertTrue(ScreenReader.latestDialog().contains("请至少设置包名或Action"));
        assertTrue(shortcuts.getPinnedShortcuts().isEmpty());
    }
}
