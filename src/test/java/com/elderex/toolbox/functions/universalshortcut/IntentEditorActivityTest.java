package com.elderex.toolbox.functions.universalshortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.shortcut.IntentEditorCallback;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** The intent editor: a shortcut's intent fields are listed, edited and handed back. */
@RunWith(RobolectricTestRunner.class)
public class IntentEditorActivityTest {

    /** The fields passed in are listed (flags by name, unset fields as 未设置); an edit is returned on 创建. */
    @Test
    public void listsEditsAndReturnsTheIntent() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), IntentEditorActivity.class)
                .putExtra("action", "android.intent.action.VIEW").putExtra("data", "https://example.com")
                .putExtra("flags", Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentEditorActivity activity = Robolectric.buildActivity(IntentEditorActivity.class, start).setup().get();
        assertEquals("android.intent.action.VIEW", activity.items.get(0).value);
        assertEquals("未设置", activity.items.get(1).value);
        assertEquals("FLAG_ACTIVITY_NEW_TASK", activity.items.get(5).value);

        new IntentEditorCallback(activity, 0).onSubmit("com.example.app");
        assertEquals("com.example.app", activity.items.get(1).value);
        activity.findViewById(R.id.createButton).performClick();

        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals("com.example.app", result.getStringExtra("packageName"));
        assertEquals("https://example.com", result.getStringExtra("data"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, result.getIntExtra("flags", 0));
        assertTrue(activity.isFinishing());
    }
}
