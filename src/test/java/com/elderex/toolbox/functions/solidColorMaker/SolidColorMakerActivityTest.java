package com.elderex.toolbox.functions.solidColorMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.view.View;

import app.toolbox.colormaker.ColorMakerResultListener;

import com.elderex.toolbox.testing.ScreenReader;

import com.google.android.material.slider.Slider;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Solid-colour image maker: the picked colour and the two sliders' size make a PNG named after its size. */
@RunWith(RobolectricTestRunner.class)
public class SolidColorMakerActivityTest {

    /** Job: colour + width x height -> solid_color_*_WxH.png handed to the gallery. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void savesAnImageOfTheChosenColourAndSize() {
        SolidColorMakerActivity activity = Robolectric.buildActivity(SolidColorMakerActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((View) activity.binding.loader).getHeight() > 0); // the colour row
        // the colour row says it picks the colour
        View colour = ScreenReader.find((View) activity.binding.loader, "颜色");
        assertTrue(colour != null && colour.isShown() && colour.getWidth() > 0 && colour.getHeight() > 0);
        // each size slider has its caption just above it
        for (Object[] slider : new Object[][] {{activity.binding.cache, "宽度"}, {activity.binding.holder, "高度"}}) {
            View view = (View) slider[0];
            android.view.ViewGroup column = (android.view.ViewGroup) view.getParent();
            android.widget.TextView caption = (android.widget.TextView) column.getChildAt(column.indexOfChild(view) - 1);
            assertTrue(caption.isShown() && caption.getHeight() > 0);
            assertEquals(slider[1], caption.getText().toString());
        }
        new ColorMakerResultListener(activity).onColorPicked(null, Color.RED);
        ((Slider) activity.binding.cache).setValue(300);
        ((Slider) activity.binding.holder).setValue(200);

        assertEquals(Color.RED, ((ColorDrawable) ((View) activity.binding.secondary).getBackground()).getColor());
        ((View) activity.binding.tertiary).performClick();

        String name = shadowOf(activity.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME);
        assertTrue(name, name.startsWith("solid_color_") && name.endsWith("_300x200.png"));
    }

    /** The size sliders hold the 500 x 500 default, so the screen draws. */
    @Test
    public void theScreenDrawsWithTheDefaultSize() {
        SolidColorMakerActivity activity = Robolectric.buildActivity(SolidColorMakerActivity.class).setup().visible().get();
        View root = ((View) activity.binding.tertiary).getRootView();
        root.draw(new Canvas(Bitmap.createBitmap(480, 1600, Bitmap.Config.ARGB_8888)));
        assertEquals(500, (int) ((Slider) activity.binding.cache).getValue());
    }
}
