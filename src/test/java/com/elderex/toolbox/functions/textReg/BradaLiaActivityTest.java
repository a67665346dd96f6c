package com.elderex.toolbox.functions.textReg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.BradaLiaInfo;
import com.elderex.toolbox.testing.Picker;
import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * OCR识别结果: one entry per picked image, the text recognised in the shown image, switching images, copying.
 * The recognizer is the ML text stand-in: it reads one line naming the image's size.
 */
@RunWith(RobolectricTestRunner.class)
public class BradaLiaActivityTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheTextOfTheChosenImageAndCopiesIt() throws Exception {
        ArrayList<Uri> uris = new ArrayList<>();
        java.io.File dir = RuntimeEnvironment.getApplication().getCacheDir();
        for (int width : new int[] {40, 64}) {
            java.io.File image = new java.io.File(dir, "page" + width + ".png");
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", image);
            uris.add(Uri.fromFile(image));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BradaLiaActivity.class);
        intent.putParcelableArrayListExtra("UriList", uris);
        BradaLiaActivity activity = Robolectric.buildActivity(BradaLiaActivity.class, intent).setup().get();
        TextInputEditText text = (TextInputEditText) activity.binding.resultText;

        assertEquals(2, activity.adapter.getItemCount());
        BradaLiaInfo first = activity.recogInfos.get(0);
        BradaLiaInfo second = activity.recogInfos.get(1);
        assertEquals(first, activity.currentInfo);
        org.junit.Assert.assertTrue(com.elderex.toolbox.testing.ScreenReader.await(
                () -> first.getText() != null && second.getText() != null && text.getText().length() > 0));
        assertEquals("40x30", text.getText().toString().trim());

        RecyclerView list = (RecyclerView) activity.binding.thumbnailList;
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        // the picture list takes the space down to the note under it
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        org.junit.Assert.assertTrue(text.getHeight() > 0 && row.getHeight() > 0
                && list.getBottom() == activity.findViewById(R.id.noteListResourceName).getTop());
        row.performClick();
        assertEquals(second, activity.currentInfo);
        assertEquals("64x30", text.getText().toString().trim());

        // 原图 shows the chosen picture above the list, and hides it again.
        View preview = activity.findViewById(R.id.bradaLiaPreviewImage);
        org.junit.Assert.assertFalse(preview.isShown());
        ((View) activity.binding.imageToggleButton).performClick();
        org.junit.Assert.assertTrue(com.elderex.toolbox.testing.ScreenReader.await(
                () -> preview.isShown() && preview.getHeight() > 0 && ((android.widget.ImageView) preview).getDrawable() != null));
        ((View) activity.binding.imageToggleButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertFalse(preview.isShown());

        activity.binding.primaryButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("64x30", clipboard.getPrimaryClip().getItemAt(0).getText().toString().trim());
    }

    /**
     * Pressed, 原图 shows its word on a fill of another colour, and a tall picture chosen after a wide one at the
     * screen's width from its own pixels, also when 原图 is turned off and on again.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theOriginalOfATallPictureShowsAtTheScreensWidth() throws Exception {
        // a wide strip, then a picture as tall as a phone's screenshot (9:20)
        BradaLiaActivity activity = open("wide.png", 1000, 100);

        MaterialButton button = (MaterialButton) activity.binding.imageToggleButton;
        button.performClick();
        ImageView preview = activity.findViewById(R.id.bradaLiaPreviewImage);
        assertTrue(ScreenReader.await(() -> ScreenReader.showsPicture(preview)));
        assertTrue(button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
        assertNotEquals(button.getCurrentTextColor(),
                button.getBackgroundTintList().getColorForState(button.getDrawableState(), 0));
        assertEquals("原图", button.getText().toString());
        RecyclerView list = (RecyclerView) activity.binding.thumbnailList;
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(ScreenReader.await(() -> ScreenReader.showsPicture(preview) && preview.getHeight() > preview.getWidth()));
        assertEquals(450, preview.getDrawable().getIntrinsicWidth());
        // off and on again keeps the picture's own pixels
        button.performClick();
        button.performClick();
        assertTrue(ScreenReader.await(() -> ScreenReader.showsPicture(preview)));
        assertEquals(450, preview.getDrawable().getIntrinsicWidth());
        assertEquals(1000, preview.getDrawable().getIntrinsicHeight());
        RectF drawn = ScreenReader.drawn(preview);
        assertEquals(activity.getWindow().getDecorView().getWidth(), drawn.width(), 1f);
    }

    /**
     * The picture strip shows small square thumbnails side by side, each decoded at its size, the current one outlined;
     * a tap on the second outlines it and shows it in 原图's preview.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void thumbnailsAreSmallSquaresWithTheCurrentOneOutlined() throws Exception {
        BradaLiaActivity activity = open("square.png", 300, 300);
        RecyclerView list = (RecyclerView) activity.binding.thumbnailList;
        assertTrue(ScreenReader.await(() -> list.getChildCount() == 2
                && ScreenReader.showsPicture((ImageView) list.getChildAt(0))
                && ScreenReader.showsPicture((ImageView) list.getChildAt(1))));
        ShapeableImageView first = (ShapeableImageView) list.getChildAt(0);
        ShapeableImageView second = (ShapeableImageView) list.getChildAt(1);
        int screenWidth = activity.getWindow().getDecorView().getWidth();
        for (ShapeableImageView thumbnail : new ShapeableImageView[] {first, second}) {
            assertEquals(thumbnail.getWidth(), thumbnail.getHeight());
            assertTrue(thumbnail.getWidth() * 3 < screenWidth);
            // decoded at the size it is drawn
            assertEquals(thumbnail.getWidth() - thumbnail.getPaddingLeft() - thumbnail.getPaddingRight(),
                    thumbnail.getDrawable().getIntrinsicWidth());
        }
        assertTrue(second.getLeft() >= first.getRight());
        assertTrue(first.getStrokeWidth() > 0 && second.getStrokeWidth() == 0);
        // the outline is opaque and not the screen's background colour
        int stroke = first.getStrokeColor().getColorForState(first.getDrawableState(), 0);
        assertEquals(255, Color.alpha(stroke));
        assertNotEquals(((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor(), stroke);

        ((View) activity.binding.imageToggleButton).performClick();
        second.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShapeableImageView outlined = (ShapeableImageView) list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(outlined.getStrokeWidth() > 0);
        assertEquals(0f, ((ShapeableImageView) list.findViewHolderForAdapterPosition(0).itemView).getStrokeWidth(), 0f);
        ImageView preview = activity.findViewById(R.id.bradaLiaPreviewImage);
        assertTrue(ScreenReader.await(() -> ScreenReader.showsPicture(preview)
                && preview.getDrawable().getIntrinsicWidth() == 450));
    }

    /** 识别结果 opened on two chosen pictures: the given one, then a tall 450x1000 one. */
    private static BradaLiaActivity open(String name, int width, int height) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        ArrayList<Uri> uris = new ArrayList<>(List.of(Uri.fromFile(Picker.picture(dir, name, width, height)),
                Uri.fromFile(Picker.picture(dir, "tall.png", 450, 1000))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BradaLiaActivity.class)
                .putParcelableArrayListExtra("UriList", uris);
        return Robolectric.buildActivity(BradaLiaActivity.class, intent).setup().get();
    }
}
