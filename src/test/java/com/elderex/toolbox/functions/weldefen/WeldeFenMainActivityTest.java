package com.elderex.toolbox.functions.weldefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Photo mosaic entry: a chosen picture opens the mosaic brush editor with its path; without one nothing opens. */
@RunWith(RobolectricTestRunner.class)
public class WeldeFenMainActivityTest {

    /** Job: chosen picture -> mosaic editor started with image_path. */
    @Test
    public void opensTheEditorWithTheChosenPicture() {
        WeldeFenMainActivity activity = Robolectric.buildActivity(WeldeFenMainActivity.class).setup().get();
        activity.imagePath = activity.getCacheDir() + "/face.jpg";
        activity.updateUi();
        assertEquals(View.GONE, ((View) activity.binding.placeholderLayout).getVisibility());

        ((View) activity.binding.actionButton).performClick();

        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeldeFenActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(activity.imagePath, editor.getStringExtra("image_path"));
    }

    /** Without a picture the editor does not open. */
    @Test
    public void refusesWithoutAPicture() {
        WeldeFenMainActivity activity = Robolectric.buildActivity(WeldeFenMainActivity.class).setup().get();
        activity.imagePath = null;
        new weldefen.listeners.WeldeFenMainClickListener(activity, 3).onClick(null);
        assertEquals("请先选择图片", ScreenReader.latestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
