package com.elderex.toolbox.functions.weldefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import com.elderex.toolbox.R;
import com.google.android.material.slider.Slider;
import org.robolectric.shadows.ShadowDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Mosaic editor: the chosen picture is loaded for painting; the brush grows with the picture's long side within 0.5x to 3x. */
@RunWith(RobolectricTestRunner.class)
public class WeldeFenActivityTest {

    private static WeldeFenActivity editing(int width, int height) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo_" + width + ".png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", picture);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeldeFenActivity.class).putExtra("image_path", picture.getAbsolutePath());
        return Robolectric.buildActivity(WeldeFenActivity.class, intent).setup().get();
    }

    /** Job: the picture is loaded at its size and the brush scales by long side / 1080. */
    @Test
    public void loadsThePictureAndScalesTheBrush() throws Exception {
        WeldeFenActivity activity = editing(2160, 1440);
        assertEquals(2160, activity.bitmap.getWidth());
        assertEquals(1440, activity.bitmap.getHeight());
        assertEquals(2.0f, activity.computeBrushScale(), 0.001f);
    }

    /** Very small and very large pictures keep the brush within 0.5x and 3x. */
    @Test
    public void keepsTheBrushScaleWithinBounds() throws Exception {
        assertEquals(0.5f, editing(200, 100).computeBrushScale(), 0.001f);
        assertEquals(3.0f, editing(4000, 100).computeBrushScale(), 0.001f);
    }

    /** The brush dialog opens on the current size (1.0x the picture's brush) and draws. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theBrushDialogOpensOnTheCurrentSize() throws Exception {
        WeldeFenActivity activity = editing(2160, 1440);
        shadowOf(Looper.getMainLooper()).idle();
        // the picture painted on takes the rest of the screen, above the tools
        assertTrue(activity.binding.imageView.getHeight() > activity.binding.getRoot().getHeight() / 2 && activity.binding.fab1.getHeight() > 0);
        activity.binding.fab1.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 1600, Bitmap.Config.ARGB_8888)));
        assertEquals(1.0f, ((Slider) dialog.findViewById(R.id.slider_brush_size)).getValue(), 0.001f);
    }
}
