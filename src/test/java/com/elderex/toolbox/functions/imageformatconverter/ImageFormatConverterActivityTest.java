package com.elderex.toolbox.functions.imageformatconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RadioButton;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import imageformat.ImageConvertTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;

/** Image format converter: each picked image is saved again in the chosen format. */
@RunWith(RobolectricTestRunner.class)
public class ImageFormatConverterActivityTest {

    /** Job: picked image + PNG chosen -> a PNG copy in the processed-images album. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void savesThePickedImageAsPng() {
        ImageFormatConverterActivity activity = Robolectric.buildActivity(ImageFormatConverterActivity.class).setup().get();
        Uri picked = Uri.parse("content://media/external/images/media/21");
        ShadowBitmapFactory.provideWidthAndHeightHints(picked, 64, 48);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((View) activity.binding.emptyState).getHeight() > 0);
        activity.imageUris.add(picked);
        activity.updateViews();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) activity.binding.radioPng).getHeight() > 0);
        ((RadioButton) activity.binding.radioPng).setChecked(true);

        new ImageConvertTask(activity, 0).run();

        ContentValues saved = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        String name = saved.getAsString(MediaStore.Images.Media.DISPLAY_NAME);
        assertTrue(name, name.startsWith("IMG_") && name.endsWith(".png"));
        assertEquals("image/png", saved.getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertEquals("Pictures/奇妙工具箱/处理的图片", saved.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) activity.binding.convertButton;
        assertTrue(button.isEnabled());
        assertEquals("开始转换", button.getText().toString());
    }
}
