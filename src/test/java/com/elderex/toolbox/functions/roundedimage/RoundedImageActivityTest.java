package com.elderex.toolbox.functions.roundedimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Rounded/circle image: a circle is cut from the picture's centred square, rounded corners keep its size; the result is saved as PNG. */
@RunWith(RobolectricTestRunner.class)
public class RoundedImageActivityTest {

    private static Bitmap preview(RoundedImageActivity activity) {
        activity.updatePreview();
        shadowOf(Looper.getMainLooper()).idle();
        return ((BitmapDrawable) ((ImageView) activity.binding.nameInput).getDrawable()).getBitmap();
    }

    /** Job: picture -> circle on its centred square (or a same-size rounded copy) previewed and saved as rounded_*.png. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void previewsAndSavesTheCircleOrRoundedCopy() {
        RoundedImageActivity activity = Robolectric.buildActivity(RoundedImageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((View) activity.binding.actionButton).getHeight() > 0); // the picture card
        // Before a pick, the card (a tap picks the picture) shows a placeholder picture.
        ImageView preview = (ImageView) activity.binding.nameInput;
        assertTrue(preview.isShown() && preview.getHeight() > 0 && preview.getDrawable() != null);
        assertEquals("选择图片", preview.getContentDescription().toString());
        activity.image = Bitmap.createBitmap(300, 120, Bitmap.Config.ARGB_8888);

        ((RadioButton) activity.binding.switchToggle).setChecked(true);
        Bitmap circle = preview(activity);
        assertEquals(120, circle.getWidth());
        assertEquals(120, circle.getHeight());

        ((RadioButton) activity.binding.emailInput).setChecked(true);
        ((RadioButton) activity.binding.switchToggle).setChecked(false);
        Bitmap rounded = preview(activity);
        assertEquals(300, rounded.getWidth());
        assertEquals(120, rounded.getHeight());

        activity.saveImage();
        String name = shadowOf(activity.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME);
        assertTrue(name, name.startsWith("rounded_") && name.endsWith(".png"));
        assertEquals("图片已保存到相册", ScreenReader.latestToast());
    }
}
