package com.elderex.toolbox.functions.imageresize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import android.os.Looper;
import static org.junit.Assert.assertNotNull;

/** Image resizer: a typed width keeps the picture's proportions, the copy goes to the gallery, impossible sizes are refused. */
@RunWith(RobolectricTestRunner.class)
public class ImageResizeActivityTest {

    private static ImageResizeActivity withPicture(int width, int height) {
        ImageResizeActivity activity = Robolectric.buildActivity(ImageResizeActivity.class).setup().get();
        activity.sourceBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        activity.scaleFactor = (float) width / height;
        return activity;
    }

    /** The picker ignores an open within 600 ms of the last one, and its clock carries over from earlier tests: forget the last. */
    private static void forgetLastPickerOpen() throws ReflectiveOperationException {
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000L);
    }

    /** Job: the picture area opens the picker; a new width gives the matching height and the resized copy is handed to the gallery. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aNewWidthKeepsTheProportionsAndSavesTheCopy() throws ReflectiveOperationException {
        ImageResizeActivity activity = withPicture(400, 200);
        // On the phone the picture fills the area whose tap opens the picker.
        shadowOf(Looper.getMainLooper()).idle();
        View area = (View) activity.binding.switchToggle;
        assertTrue(area.getHeight() > 0 && ((View) activity.binding.actionButton).getHeight() == area.getHeight());
        forgetLastPickerOpen();
        area.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        ((TextInputEditText) activity.binding.rootView).setText("200");
        // the filled width keeps its caption above it, as the height does
        View field = (View) ((View) activity.binding.rootView).getParent().getParent();
        assertTrue("宽度（像素） above the width", ScreenReader.shownAndSized(field) && field instanceof TextInputLayout
                && "宽度（像素）".contentEquals(((TextInputLayout) field).getHint()));

        assertEquals("100", ((TextInputEditText) activity.binding.tagChip).getText().toString());
        assertEquals("调整后尺寸: 200 x 100", ((TextView) activity.binding.avatarImage).getText().toString());

        ((View) activity.binding.nameInput).performClick();
        String saved = shadowOf(activity.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME);
        assertTrue(saved, saved.startsWith("resize_") && saved.endsWith(".jpg"));
    }

    /** A zero side and a side over 4096 are refused; without a picture nothing is saved. */
    @Test
    public void refusesImpossibleSizes() {
        ImageResizeActivity activity = withPicture(400, 200);
        activity.keepAspectRatio = true;
        ((TextInputEditText) activity.binding.rootView).setText("0");
        ((TextInputEditText) activity.binding.tagChip).setText("100");
        activity.saveResizedImage();
        assertEquals("宽度和高度必须大于0", ScreenReader.latestToast());

        ((TextInputEditText) activity.binding.rootView).setText("5000");
        activity.saveResizedImage();
        assertEquals("尺寸过大，最大尺寸为4096", ScreenReader.latestToast());

        activity.sourceBitmap = null;
        ((View) activity.binding.nameInput).performClick();
        assertEquals("请先选择图片", ScreenReader.latestToast());
        assertEquals(0, shadowOf(activity.getContentResolver()).getInsertStatements().size());
    }

    /** A typed width over 4096 is held at 4096 and the height follows it. */
    @Test
    public void holdsTheWidthAt4096() {
        ImageResizeActivity activity = withPicture(400, 200);
        ((TextInputEditText) activity.binding.rootView).setText("5000");

        assertEquals("4096", ((TextInputEditText) activity.binding.rootView).getText().toString());
        assertEquals("2048", ((TextInputEditText) activity.binding.tagChip).getText().toString());
        assertEquals("宽度已限制为最大值4096", ScreenReader.latestToast());
    }
}
