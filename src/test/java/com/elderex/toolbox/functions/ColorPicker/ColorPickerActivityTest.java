package com.elderex.toolbox.functions.ColorPicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.testing.Picker;
import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.appbar.MaterialToolbar;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Colour picker: touching the picture shows the colour of the pixel under the finger as a hex code. */
@RunWith(RobolectricTestRunner.class)
public class ColorPickerActivityTest {

    /**
     * Job: pick a picture, tap on it -> the tapped pixel's colour code (fit-centre mapping from view to picture); the
     * toolbar's 更换图片 then opens the picker again and the second picture's touches give its colours.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheColourOfTheTouchedPixel() throws Exception {
        ColorPickerActivity activity = Robolectric.buildActivity(ColorPickerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View empty = (View) activity.binding.emptyLayout;
        MaterialToolbar toolbar = (MaterialToolbar) activity.binding.toolbar;
        assertTrue(empty.getHeight() > 0);
        assertFalse(toolbar.getMenu().findItem(2131361856).isVisible());

        Picker.allowOpen();
        empty.performClick();
        pick(picture(activity, "first.png", 0xFF12AB34));
        assertEquals("#12AB34", touch(activity));

        View change = ScreenReader.find(toolbar, "更换图片");
        assertTrue(change.isShown() && change.getWidth() > 0 && change.getHeight() > 0);
        Picker.allowOpen();
        change.performClick();
        pick(picture(activity, "second.png", 0xFF5566CC));
        assertEquals("#5566CC", touch(activity));
    }

    /** A white 10x10 picture with its pixel (5, 3) in the given colour. */
    private static File picture(Activity activity, String name, int colour) throws Exception {
        Bitmap picture = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        picture.setPixel(5, 3, colour);
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Picks the picture in the picker the screen has just opened. */
    private static void pick(File picture) {
        shadowOf(Looper.getMainLooper()).idle();
        Picker.pick(picture);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches the picture where its pixel (5, 3) shows and reads the colour code. */
    private static String touch(ColorPickerActivity activity) {
        View image = (View) activity.binding.cropImage;
        assertTrue(image.getHeight() > 0);
        image.layout(0, 0, 100, 100);
        long now = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 55f, 35f, 0));
        return ((TextView) activity.binding.colorCode).getText().toString();
    }
}
