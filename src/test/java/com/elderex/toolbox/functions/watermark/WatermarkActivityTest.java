package com.elderex.toolbox.functions.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputEditText;

import android.graphics.Canvas;
import com.google.android.material.slider.Slider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Image watermark: the typed text is tiled over a copy of the picture, which the preview shows. */
@RunWith(RobolectricTestRunner.class)
public class WatermarkActivityTest {

    /** Job: picture + text -> a same-size watermarked copy (not the source itself) shown in the preview and kept for saving. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void tilesTheTextOverTheCopy() {
        WatermarkActivity activity = Robolectric.buildActivity(WatermarkActivity.class).setup().get();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((View) activity.binding.rootView).getHeight() > 0); // the picture container
        // Before a pick, the container (a tap picks the picture) shows a placeholder picture.
        ImageView preview = (ImageView) activity.binding.toolbar;
        assertTrue(preview.isShown() && preview.getHeight() > 0 && preview.getDrawable() != null);
        assertEquals("选择图片", preview.getContentDescription().toString());
        activity.sourceBitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        activity.useImage = false;
        ((TextInputEditText) activity.binding.chart).setText("内部资料");

        activity.renderWatermark();

        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.binding.toolbar).getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(100, shown.getHeight());
        assertNotSame(activity.sourceBitmap, shown);
        assertSame(activity.resultBitmap, shown);
    }

    /** The four sliders hold their defaults, so the screen draws. */
    @Test
    public void theScreenDrawsWithTheDefaults() {
        WatermarkActivity activity = Robolectric.buildActivity(WatermarkActivity.class).setup().visible().get();
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 1600, Bitmap.Config.ARGB_8888)));
        assertEquals(50.0f, ((Slider) activity.binding.titleText).getValue(), 0f);
    }
}
