/*
 * Shows a full-screen calibration page where a bar is resized to match the long edge of an ID card
 * held against the screen. onCreate checks and binds the layout, fills the bar from a theme
 * colour, sets the labels and the seek bar for scaleRatio 1.0, and attaches listeners built with
 * this activity. updateCardWidth turns scaleRatio and the screen's xdpi into the bar's pixel
 * width, capped at 90% of the container, and does nothing until the container has a width.
 * updateLabels rewrites the two texts from a ratio.
 */
package com.elderex.toolbox.functions.ruler;

import app.toolbox.listeners.SeekBarProgressListener;

import app.ThemedActivity;

import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.ImmersionBar;

import click.ClickHandler;

import app.typeloader.TypeDeserializer;

import app.dispatch9.TaskRunnable;

import views.ViewFinder;

public class CalibrateActivity extends ThemedActivity {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Long edge of an ID-1 card in millimetres, used only in the instruction label;
     * updateCardWidth uses the matching inch constant directly.
     */
    private final float ID_CARD_WIDTH = 85.6f; // 身份证标准宽度(mm)

    /**
     * Holds the views found in onCreate; the casts where fields are used show which view each
     * field holds.
     */
    public TypeDeserializer binding;
    /**
     * Multiplier on the physical card width, read by updateCardWidth and shown by updateLabels.
     */
    public float scaleRatio = 1.0f; // 初始比例


    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(2131558465, null, false);
        // 逐个查找布局中的视图，缺失时抛出异常
        int missingId = 2131362125;
        // missingId is set before each lookup, so the final throw names the first view that is
        // absent.
        Button actionButton = (Button) ViewFinder.findChildViewById(root, 2131362125);
        if (actionButton != null) {
            missingId = 2131362319;
            FrameLayout container = (FrameLayout) ViewFinder.findChildViewById(root, 2131362319);
            if (container != null) {
                missingId = 2131364126;
                SeekBar seekBar = (SeekBar) ViewFinder.findChildViewById(root, 2131364126);
                if (seekBar != null) {
                    missingId = 2131364645;
                    TextView firstText = (TextView) ViewFinder.findChildViewById(root, 2131364645);
                    if (firstText != null) {
                        missingId = 2131364686;
                        TextView secondText = (TextView) ViewFinder.findChildViewById(root, 2131364686);
                        if (secondText != null) {
                            missingId = 2131364855;
                            View lineView = ViewFinder.findChildViewById(root, 2131364855);
                            if (lineView != null) {
                                binding = new TypeDeserializer((ConstraintLayout) root, actionButton, container, seekBar,
                                        firstText, secondText, lineView);
                                // The full-screen flag plus a transparent status bar give the
                                // calibration bar the whole display.
                                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                ImmersionBar immersionBar = ImmersionBar.with(this);
                                immersionBar.transparentStatusBar();
                                immersionBar.init();
                                setContentView((ConstraintLayout) binding.primary);
                                // 设置蓝色背景
                                GradientDrawable providerLayoutContainer = new GradientDrawable();
                                providerLayoutContainer.setShape(GradientDrawable.RECTANGLE);
                                int[] container2;
                                int defaultValue = -16776961;
                                container2 = new int[]{2130968888};
                                int[] adapterView = container2;
                                // Reads one theme attribute; index 0 of the TypedArray is that
                                // attribute, and defaultValue applies when the theme lacks it. The
                                // array is recycled right after, as TypedArray requires.
                                TypedArray typedArray = obtainStyledAttributes(adapterView);
                                int color = typedArray.getColor(DEFAULT_INDEX, defaultValue);
                                typedArray.recycle();
                                providerLayoutContainer.setColor(color);
                                ((View) binding.secondary).setBackground(providerLayoutContainer);

                                // 初始化标尺比例(100%)
                                scaleRatio = 1.0f;
                                updateLabels(scaleRatio);

                                // 设置初始进度
                                int initialProgress = (int) ((scaleRatio - 0.5f) / 1.0f * 100);
                                ((SeekBar) binding.listing).setProgress(initialProgress);

                                // 设置SeekBar监听器
                                ((SeekBar) binding.listing).setOnSeekBarChangeListener(new SeekBarProgressListener(this, 6));

                                // 设置按钮点击事件
                                ((Button) binding.holder).setOnClickListener(new ClickHandler(this, 19));

                                // 在容器布局完成后执行
                                ((FrameLayout) binding.loader).post(new TaskRunnable(this, 5));
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void updateCardWidth() {
        // The width is 0 until the container has been laid out, so calls made before then change
        // nothing.
        int containerWidth = ((FrameLayout) binding.loader).getWidth();
        if (containerWidth > 0) {
            // 身份证长边(85.6mm)换算为英寸后乘以xdpi，再乘以当前比例
            float targetWidth = getResources().getDisplayMetrics().xdpi * 3.370072f * scaleRatio;

            // 确保不超过容器宽度的90%
            float maxWidth = containerWidth * 0.9f;
            // Example: at xdpi 400 and ratio 1.0 the target is 400 * 3.370072, about 1348 px; in a
            // 1080 px container the cap is 972 px, so 972 is used.
            if (targetWidth > maxWidth) {
                targetWidth = maxWidth;
            }

            // 更新线段宽度
            ViewGroup.LayoutParams params = ((View) binding.secondary).getLayoutParams();
            // Truncates to whole pixels; setLayoutParams below applies the new width through a
            // fresh layout pass.
            params.width = (int) targetWidth;
            ((View) binding.secondary).setLayoutParams(params);
        }
    }

    /**
     * Formats the ratio to two decimals in the default locale, so 1.0f shows as 1.00, and repeats
     * the fixed card length with one decimal.
     */
    public final void updateLabels(float ratio) {
        ((TextView) binding.tertiary).setText(String.format("当前比例: %.2f", ratio));
        ((TextView) binding.cache).setText(String.format("请将身份证放在屏幕上，调整下方滑动条，使蓝色线段长度与身份证长边(%.1fmm)完全对齐", ID_CARD_WIDTH));
    }
}
