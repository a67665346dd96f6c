package com.elderex.toolbox.functions.gaussianblur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elderex.toolbox.testing.Picker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Blur image: the strength slider spreads each pixel over its neighbours when released; strength 0 keeps the image; the result is saved. */
@RunWith(RobolectricTestRunner.class)
public class GaussianBlurActivityTest {

    private static Bitmap release(GaussianBlurActivity activity, int strength) {
        SeekBar slider = (SeekBar) activity.binding.primary;
        slider.setProgress(strength);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        return ((BitmapDrawable) ((ImageView) activity.binding.holder).getDrawable()).getBitmap();
    }

    /** Job: image + strength -> blurred preview (a white dot spreads into the black around it), saved as blur_*.jpg. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void blursThePreviewByTheChosenStrengthAndSavesIt() throws Exception {
        GaussianBlurActivity activity = Robolectric.buildActivity(GaussianBlurActivity.class).setup().get();
        // The picture area opens the picker; the picked picture fills it and its hint goes.
        shadowOf(Looper.getMainLooper()).idle();
        View area = (View) activity.binding.secondary;
        assertTrue(area.getHeight() > 0 && ((View) activity.binding.loader).getHeight() > 0);
        Picker.allowOpen();
        area.performClick();
        Picker.pick(Picker.picture(activity.getCacheDir(), "photo.png", 30, 20));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, ((View) activity.binding.loader).getVisibility());
        assertEquals(area.getHeight(), ((View) activity.binding.holder).getHeight());

        Bitmap dot = Bitmap.createBitmap(21, 21, Bitmap.Config.ARGB_8888);
        dot.eraseColor(Color.BLACK);
        dot.setPixel(10, 10, Color.WHITE);
        activity.originalBitmap = dot;

        Bitmap shown = release(activity, 100);
        assertEquals("模糊强度: 100", ((TextView) activity.binding.tertiary).getText().toString());
        assertTrue(Color.red(shown.getPixel(10, 10)) < 255);
        assertNotEquals(Color.BLACK, shown.getPixel(12, 10));

        ((View) activity.binding.listing).performClick();
        String name = shadowOf(activity.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME);
        assertTrue(name, name.startsWith("blur_") && name.endsWith(".jpg"));

        shown = release(activity, 0);
        assertEquals(Color.WHITE, shown.getPixel(10, 10));
        assertEquals(Color.BLACK, shown.getPixel(12, 10));
    }
}
