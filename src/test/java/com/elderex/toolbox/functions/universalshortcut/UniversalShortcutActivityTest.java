package com.elderex.toolbox.functions.universalshortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The universal shortcut maker: pick what to launch, then the shortcut editor gets it. */
@RunWith(RobolectricTestRunner.class)
public class UniversalShortcutActivityTest {

    /** The job: the app row picks an app, and the picked app goes on to the shortcut editor. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aPickedAppGoesToTheShortcutEditor() {
        UniversalShortcutActivity activity = Robolectric.buildActivity(UniversalShortcutActivity.class).setup().get();
        assertEquals(6, activity.items.size());
        RecyclerView list = activity.recyclerView;
        shadowOf(Looper.getMainLooper()).idle();
        // the app row shows on the phone, its icon on the entry's round colour
        View appRow = list.getChildAt(0);
        assertTrue(appRow.findViewById(R.id.container).getHeight() > 0);
        appRow.performClick();

        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AppPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        Intent picked = new Intent().putExtra("packageName", "com.example.notes").putExtra("appName", "便签")
                .putExtra("className", "com.example.notes.Main").putExtra("action", Intent.ACTION_MAIN);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked);

        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateShortcutActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("com.example.notes", editor.getStringExtra("packageName"));
        assertEquals("便签", editor.getStringExtra("appName"));
        assertEquals("com.example.notes.Main", editor.getStringExtra("className"));
    }
}
