package com.elderex.toolbox.functions.Danmaku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.slider.Slider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The hand-held banner: text, size, speed and switches set on the form drive the full-screen display. */
@RunWith(RobolectricTestRunner.class)
public class DanmakuConfigActivityTest {

    /** Start hands the typed text and settings to the display, which sizes, colours and turns the banner. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void startShowsTheBannerWithTheChosenSettings() {
        DanmakuConfigActivity config = Robolectric.buildActivity(DanmakuConfigActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // both colour rows (文字颜色, 背景颜色) have a height on the phone
        assertTrue(((View) config.binding.topLeftSize).getHeight() > 0 && ((View) config.binding.bottomLeftCorner).getHeight() > 0);
        // each slider has its caption in its row: 文字大小 the text size, 滚动速度 the scrolling speed
        assertTrue("文字大小", ScreenReader.shownWithCaption((View) config.binding.topRightEdge, "文字大小"));
        assertTrue("滚动速度", ScreenReader.shownWithCaption((View) config.binding.bottomRightEdge, "滚动速度"));
        // each row's swatch shows the colour the banner starts with (背景颜色 black, 文字颜色 white)
        View backgroundSwatch = (View) config.binding.topLeftCorner;
        View textSwatch = (View) config.binding.bottomLeftSize;
        for (View swatch : new View[] {backgroundSwatch, textSwatch}) {
            assertTrue(swatch.isShown() && swatch.getWidth() > 0 && swatch.getHeight() > 0);
        }
        assertEquals(config.backgroundColor, ((android.graphics.drawable.ColorDrawable) backgroundSwatch.getBackground()).getColor());
        assertEquals(config.textColor, ((android.graphics.drawable.ColorDrawable) textSwatch.getBackground()).getColor());
        ((TextView) config.binding.bottomRightCorner).setText("欢迎回家");
        ((Slider) config.binding.topRightEdge).setValue(40);
        ((CompoundButton) config.binding.topRightSize).setChecked(true);
        ((CompoundButton) config.binding.bottomRightSize).setChecked(true);
        config.textColor = 0xFFFF0000;
        // 背景颜色: the picker's blue bar to full, then 确定
        ((View) config.binding.bottomLeftCorner).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View blue = ScreenReader.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "B");
        ((SeekBar) ((ViewGroup) blue.getParent()).getChildAt(1)).setProgress(255);
        assertTrue(ScreenReader.clickInLatestDialog("确定"));
        // Drawing validates both sliders' values against their ranges.
        ((View) config.binding.topLeftEdge).getRootView().draw(new Canvas(Bitmap.createBitmap(480, 1600, Bitmap.Config.ARGB_8888)));
        ((View) config.binding.topLeftEdge).performClick();

        Intent intent = shadowOf(config).getNextStartedActivity();
        assertEquals(DanmakuDisplayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(20, intent.getIntExtra("speed", 0));

        DanmakuDisplayActivity display = Robolectric.buildActivity(DanmakuDisplayActivity.class, intent).setup().get();
        assertEquals("欢迎回家", display.content);
        assertEquals(40 * display.getResources().getDisplayMetrics().density, display.textPaint.getTextSize(), 0.01f);
        assertEquals(0xFFFF0000, display.textPaint.getColor());
        assertEquals(0xFF0000FF, display.getIntent().getIntExtra("bgColor", 0));
        assertEquals(true, display.scroll);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, display.getRequestedOrientation());
    }
}
