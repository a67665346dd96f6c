package com.elderex.toolbox.functions.imagetobase64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.textwatch.ImageTask;
import app.ui3.DialogManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.content.ClipboardManager;
import android.content.Context;

/** Image to Base64: the picked image is encoded as Base64 text into a .txt in Downloads; large pictures are decoded subsampled. */
@RunWith(RobolectricTestRunner.class)
public class ImageToBase64ActivityTest {

    /** A fresh process holds no dialogs of screens from earlier tests. */
    @Before
    public void freshDialogManager() {
        DialogManager.instance = null;
    }

    /** Job: picked image -> base64_*.txt (plain text) in Download/奇妙工具箱/Base64. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void writesTheBase64TextFile() {
        ImageToBase64Activity activity = Robolectric.buildActivity(ImageToBase64Activity.class).setup().get();
        // Before a pick, the preview (a tap opens the picture picker) shows a picture.
        android.widget.ImageView preview = (android.widget.ImageView) activity.binding.previewImage;
        assertTrue(preview.isShown() && preview.getHeight() > 0 && preview.getDrawable() != null);
        assertEquals("选择图片", preview.getContentDescription().toString());
        activity.selectedBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);

        new ImageTask(activity, 0).run();

        ContentValues saved = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        String name = saved.getAsString("_display_name");
        assertTrue(name, name.startsWith("base64_") && name.endsWith(".txt"));
        assertEquals("text/plain", saved.getAsString("mime_type"));
        assertEquals("Download/奇妙工具箱/Base64", saved.getAsString("relative_path"));

        // The Base64 text in its field is copied by the copy button, which shows its picture on the phone.
        ((EditText) activity.binding.inputText).setText("iVBORw0KGgo=");
        shadowOf(Looper.getMainLooper()).idle();
        ImageButton copy = (ImageButton) activity.binding.copyButton;
        assertTrue(copy.getHeight() > 0 && copy.getDrawable() != null && ((View) activity.binding.inputText).getHeight() > 0);
        copy.performClick();
        assertEquals("iVBORw0KGgo=", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Pictures within 1024 px decode whole; larger ones by the rounded ratio of the smaller side's excess. */
    @Test
    public void subsamplesOnlyLargePictures() {
        BitmapFactory.Options small = new BitmapFactory.Options();
        small.outWidth = 1024;
        small.outHeight = 800;
        assertEquals(1, ImageToBase64Activity.calculateInSampleSize(small));

        BitmapFactory.Options large = new BitmapFactory.Options();
        large.outWidth = 4096;
        large.outHeight = 2048;
        assertEquals(2, ImageToBase64Activity.calculateInSampleSize(large));
    }
}
