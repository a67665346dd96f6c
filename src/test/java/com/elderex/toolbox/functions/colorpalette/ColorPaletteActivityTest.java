package com.elderex.toolbox.functions.colorpalette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.color.ColorListFragment;
import app.color.ImageViewHolder;
import app.ui3.DialogManager;

import com.elderex.toolbox.entity.ColorEntity;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The colour palettes: traditional colours listed; a tap copies the hex; a sample colour filters by hue. */
@RunWith(RobolectricTestRunner.class)
public class ColorPaletteActivityTest {

    private static void layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
    }

    /** Job: the Chinese colours are listed; tapping one shows its HEX and RGB, and 复制HEX copies the hex. */
    @Test
    public void tappingAColourCopiesItsHex() {
        ColorPaletteActivity activity = Robolectric.buildActivity(ColorPaletteActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ColorListFragment chinese = activity.fragments[0];
        layOut(chinese.recyclerView);

        android.view.View card = chinese.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(2131362323);
        // the card holds the swatch with the colour's name and hex
        assertTrue(card.getHeight() > 0);
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("HEX: #FF4C00\nRGB: 255, 76, 0",
                ((android.widget.TextView) DialogManager.mainDialog.findViewById(android.R.id.message)).getText().toString());
        DialogManager.mainDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("#FF4C00", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A sample colour keeps the colours within 30 degrees of its hue; tapping it again shows all. */
    @Test
    public void sampleColourFiltersByHue() {
        ColorPaletteActivity activity = Robolectric.buildActivity(ColorPaletteActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ColorListFragment chinese = activity.fragments[0];
        RecyclerView samples = (RecyclerView) activity.binding.primary;
        layOut(samples);

        samples.findViewHolderForAdapterPosition(0).itemView.performClick(); // #FF4444, hue 0
        assertTrue(chinese.filteredList.size() > 0 && chinese.filteredList.size() < chinese.colorList.size());
        for (Object entity : chinese.filteredList) {
            float[] hsv = new float[3];
            Color.colorToHSV(((ColorEntity) entity).getColor(), hsv);
            assertTrue(hsv[0] <= 30 || hsv[0] >= 330);
        }

        layOut(samples);
        samples.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(chinese.colorList.size(), chinese.filteredList.size());
    }

    /** On the phone the 7 sample colours stand side by side in a short row above the lists; the tapped one wears the mark. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void sampleColoursFitInAShortRowAndTheTappedOneIsMarked() {
        ColorPaletteActivity activity = Robolectric.buildActivity(ColorPaletteActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView samples = (RecyclerView) activity.binding.primary;
        float density = activity.getResources().getDisplayMetrics().density;
        int right = 0;
        for (int i = 0; i < 7; i++) {
            View dot = ((ImageViewHolder) samples.findViewHolderForAdapterPosition(i)).container;
            assertTrue(dot.isShown() && dot.getWidth() > 0 && dot.getHeight() > 0);
            assertEquals(Math.round(48 * density), dot.getWidth());
            int[] at = new int[2];
            dot.getLocationOnScreen(at);
            assertTrue(at[0] >= right);
            right = at[0] + dot.getWidth();
        }
        assertTrue(right <= samples.getWidth());
        assertEquals(samples.getChildAt(0).getHeight(), samples.getHeight());
        View pager = (View) activity.binding.quaternary;
        assertTrue(pager.getHeight() > ((View) pager.getParent()).getHeight() / 2);

        samples.findViewHolderForAdapterPosition(1).itemView.performClick(); // #FF8800
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenReader.showsPicture(((ImageViewHolder) samples.findViewHolderForAdapterPosition(1)).icon));
        assertEquals(samples.getChildAt(1).getHeight(), samples.getHeight());

        samples.findViewHolderForAdapterPosition(4).itemView.performClick(); // #33B5E5, hue 196
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenReader.showsPicture(((ImageViewHolder) samples.findViewHolderForAdapterPosition(4)).icon));
        assertFalse(((ImageViewHolder) samples.findViewHolderForAdapterPosition(1)).icon.isShown());
        ColorListFragment chinese = activity.fragments[0];
        assertTrue(chinese.filteredList.size() > 0 && chinese.filteredList.size() < chinese.colorList.size());
        for (Object entity : chinese.filteredList) {
            float[] hsv = new float[3];
            Color.colorToHSV(((ColorEntity) entity).getColor(), hsv);
            assertTrue(Math.abs(hsv[0] - 196) <= 30);
        }
    }
}
