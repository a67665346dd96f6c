package com.elderex.toolbox.functions.picToGif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import app.gifmaker.GifEncodeTask;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;


import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.Picker;
import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.slider.Slider;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import org.robolectric.shadows.ShadowDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;

/** Images to GIF: the picked images become the frames of one GIF at the chosen size; a middling quality shrinks it to three quarters. */
@RunWith(RobolectricTestRunner.class)
public class ImageToGifActivityTest {

    /** Job: two images + 100x80 at quality 5 -> a two-frame 75x60 GIF handed to the gallery. */
    @Test
    public void encodesThePicturesAsGifFrames() throws Exception {
        ImageToGifActivity activity = Robolectric.buildActivity(ImageToGifActivity.class).setup().get();
        for (int i = 1; i <= 2; i++) {
            Uri picked = Uri.parse("content://media/external/images/media/5" + i);
            ShadowBitmapFactory.provideWidthAndHeightHints(picked, 200, 160);
            activity.imageUris.add(picked);
        }

        java.io.ByteArrayOutputStream gif = new java.io.ByteArrayOutputStream();
        shadowOf(activity.getContentResolver())
                .registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), gif);

        new GifEncodeTask(activity, 100, 80, 5, 500).run();

        try (ImageInputStream in = ImageIO.createImageInputStream(new java.io.ByteArrayInputStream(gif.toByteArray()))) {
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(in);
            assertEquals(2, reader.getNumImages(true));
            assertEquals(75, reader.getWidth(0));
            assertEquals(60, reader.getHeight(0));
        }
        ContentValues saved = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("image/gif", saved.getAsString(MediaStore.Images.Media.MIME_TYPE));

        // With pictures listed the toolbar offers editing and clearing; clearing empties the list.
        activity.refreshViews();
        android.view.Menu menu = ((com.google.android.material.appbar.MaterialToolbar) activity.binding.toolbar).getMenu();
        assertTrue(menu.findItem(R.id.edit).isVisible());
        menu.performIdentifierAction(R.id.clean, 0);
        assertTrue(activity.imageUris.isEmpty());
        assertFalse(menu.findItem(R.id.clean).isVisible());
        assertEquals(android.view.View.VISIBLE, ((android.view.View) activity.binding.emptyView).getVisibility());
    }

    /** Job: a tap on the empty screen opens the picker; the picked picture is listed across its tile with its remove button (an X), which takes it off again. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aPickedPictureIsTakenOffByItsRemoveButton() throws Exception {
        ImageToGifActivity activity = Robolectric.buildActivity(ImageToGifActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View empty = (View) activity.binding.emptyView;
        assertTrue(empty.isShown() && empty.getWidth() > 0 && empty.getHeight() > 0);
        Picker.allowOpen();
        empty.performClick();
        // the picker hands back the picture's gallery address, as it does on a phone
        byte[] frame = Files.readAllBytes(Picker.picture(activity.getCacheDir(), "frame.png", 30, 20).toPath());
        Uri gallery = Uri.parse("content://media/external/images/media/53");
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(gallery, () -> new ByteArrayInputStream(frame));
        LocalMedia picked = new LocalMedia();
        picked.setPath(gallery.toString());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(picked)));
        shadowOf(Looper.getMainLooper()).idle();
        View tile = ((RecyclerView) activity.binding.recyclerView).findViewHolderForAdapterPosition(0).itemView;
        ImageView remove = tile.findViewById(R.id.deleteView);
        assertTrue(ScreenReader.showsPicture(remove));
        // the picked picture shows across its tile
        ImageView preview = tile.findViewById(R.id.multiTypePreviewImage);
        assertTrue(ScreenReader.await(() -> ScreenReader.showsPicture(preview)));
        assertEquals(tile.getWidth(), preview.getWidth(), 4);
        remove.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.imageUris.isEmpty());
        assertTrue(empty.isShown());
    }

    /** The settings sheet opens on the 500 ms interval and top quality, and draws. */
    @Test
    public void theSettingsSheetOpensOnItsPresets() {
        ImageToGifActivity activity = Robolectric.buildActivity(ImageToGifActivity.class).setup().get();
        activity.showGifSettings();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 1600, Bitmap.Config.ARGB_8888)));
        assertEquals(500.0f, ((Slider) sheet.findViewById(R.id.frameIntervalSlider)).getValue(), 0f);
        assertEquals("画面质量: 低质量", ((TextView) sheet.findViewById(R.id.qualityText)).getText().toString());
    }
}
