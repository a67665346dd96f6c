package com.elderex.toolbox.functions.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.Picker;
import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.textfield.TextInputEditText;

import android.graphics.Canvas;
import com.google.android.material.slider.Slider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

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

    /**
     * Job as a user does it: 选择图片 -> a picture, a typed text, 保存图片 -> saved. Each slider has its caption above it,
     * and 图片盲水印's controls, which share the layout and do nothing here, are not shown.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void picksTypesAndSavesWithCaptionedSliders() throws Exception {
        WatermarkActivity activity = Robolectric.buildActivity(WatermarkActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[] {R.id.image_view, R.id.pick_watermark_button, R.id.save_button, R.id.generate_fab, R.id.toolbar}) {
            assertFalse(activity.findViewById(id).isShown());
        }
        Slider[] sliders = {(Slider) activity.binding.titleText, (Slider) activity.binding.subtitleText,
                (Slider) activity.binding.heartRateText, (Slider) activity.binding.statusText};
        View[] captions = new View[sliders.length];
        for (int i = 0; i < sliders.length; i++) {
            ViewGroup row = (ViewGroup) sliders[i].getParent();
            captions[i] = row.getChildAt(row.indexOfChild(sliders[i]) - 1);
            assertTrue(sliders[i].isShown() && sliders[i].getHeight() > 0);
            assertTrue(captions[i].isShown() && captions[i].getWidth() > 0 && captions[i].getHeight() > 0);
        }
        String[] words = {"不透明度", "旋转角度", "水印大小", "间距"};
        for (int i = 0; i < sliders.length; i++) {
            assertEquals(words[i], ScreenReader.textOf(captions[i]).trim());
        }

        for (View button : new View[] {(View) activity.binding.appBar, (View) activity.binding.chart, (View) activity.binding.previewView}) {
            assertTrue(button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
        }
        Picker.allowOpen();
        ((View) activity.binding.appBar).performClick(); // 选择图片
        Picker.pick(Picker.picture(activity.getCacheDir(), "photo.png", 200, 100));
        ((TextInputEditText) activity.binding.chart).setText("内部资料");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertSame(activity.resultBitmap, ((BitmapDrawable) ((ImageView) activity.binding.toolbar).getDrawable()).getBitmap());
        ((View) activity.binding.previewView).performClick(); // 保存图片
        assertEquals("图片已保存到相册", ScreenReader.latestToast());
    }

    /** The four sliders hold their defaults, so the screen draws. */
    @Test
    public void theScreenDrawsWithTheDefaults() {
        WatermarkActivity activity = Robolectric.buildActivity(WatermarkActivity.class).setup().visible().get();
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 1600, Bitmap.Config.ARGB_8888)));
        assertEquals(50.0f, ((Slider) activity.binding.titleText).getValue(), 0f);
    }
}
