/*
 * Turns the screen into a coloured light panel. onCreate inflates the layout, checks for the
 * required button and toolbar, forces brightness to maximum, paints the background and both system
 * bars with the starting colour, then opens the settings sheet. showColorDialog builds that sheet
 * once and reuses it; it holds nine preset swatches and three seek bars whose listeners receive
 * this activity. applyColor reads the shared fields color, saturation and brightness and pushes
 * them to the window, the content background and the bars, so changes to those fields show only
 * after it runs.
 */
package com.elderex.toolbox.functions.light;

import app.sheet.BottomSheetBase;

import views.ViewFinder;

import app.ThemedActivity;

import app.account.DialogBinding;

import app.light.LightClickListener;
import app.light.LightSeekBarListener;

import app.wallpaper.ClickDispatcher;

import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.R;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

public class LightActivity extends ThemedActivity {
    public static final int DEFAULT_INDEX = 0;

    public DialogBinding binding;
    public BottomSheetBase dialog;


    /**
     * ARGB base colour, set by the instance initializer before onCreate runs.
     */
    public int color;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Both are fractions from 0 to 1; the sheet's bars show them times 100, so 0.75 appears as
     * progress 75.
     */
    public float saturation = 1f;
    public float brightness = 1f;

    {
        color = Color.parseColor("#FFE4E1");
    }

    public final void showColorDialog() {
        // The sheet is built only on the first call; later calls show the same instance, so the
        // bars keep their positions.
        if (dialog == null) {
            dialog = new BottomSheetBase(this);
            View view = getLayoutInflater().inflate(R.layout.dialog_seek, null);
            dialog.setContentView(view);
            LinearLayout layout = view.findViewById(R.id.things);
            // Labels and hex colours pair up by index, and the loop bound 9 must match the length
            // of both arrays.
            String[] text = {"少女感", "磨皮感", "冷白皮", "自然光", "小鸡黄", "清新光", "网感紫", "落日灯", "小红书"};
            String[] bg = {"#FFB6C1", "#8A2BE2", "#E0FFFF", "#F5F5F5", "#FFD700", "#87CEEB", "#9370DB", "#FF7F50", "#FF0000"};
            for (int m = 0; m < 9; m++) {
                View v = getLayoutInflater().inflate(R.layout.item_light, layout, false);
                View colors = v.findViewById(R.id.colors);
                TextView textView = v.findViewById(R.id.title);
                final String c = bg[m];
                final String t = text[m];
                colors.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(c)));
                textView.setText(t);
                // Each swatch's click handler gets its own hex string, captured per iteration.
                v.setOnClickListener(new ClickDispatcher(11,LightActivity.this,c));
                layout.addView(v);
            }

            SeekBar seekBar = view.findViewById(R.id.seek);
            // All three bars share one listener class and differ only in the second argument, 0, 1
            // or 2.
            seekBar.setOnSeekBarChangeListener(new LightSeekBarListener(LightActivity.this, 0));

            SeekBar light = view.findViewById(R.id.light);
            // The cast truncates, so a saturation of 0.555 gives progress 55.
            light.setProgress((int) (saturation * 100));
            light.setOnSeekBarChangeListener(new LightSeekBarListener(LightActivity.this, 1));

            SeekBar brightness_v = view.findViewById(R.id.brightness);
            brightness_v.setProgress((int) (brightness * 100));
            brightness_v.setOnSeekBarChangeListener(new LightSeekBarListener(LightActivity.this, 2));
        }

        dialog.show();


    }

    public final void applyColor() {
        // 应用亮度
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // A window-level override between 0 and 1 that affects only this activity's window.
        layoutParams.screenBrightness = brightness;
        getWindow().setAttributes(layoutParams);

        // 应用饱和度和颜色
        int adjustedColor = color;
        // At exactly 1 the colour is used as is. Otherwise only the S component is replaced,
        // keeping hue and value; for example #FFE4E1 has value 1, so saturation 0 turns it white.
        if (saturation != 1.0f) {
            // 将颜色转换为HSV
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            // 调整饱和度
            hsv[1] = saturation;
            // 转换回RGB
            adjustedColor = Color.HSVToColor(hsv);
        }

        ((ConstraintLayout) binding.content).setBackgroundColor(adjustedColor);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        BarParams barParams = immersionBar.getBarParams();
        // Both bars follow the background, and init() must come after the parameter changes for
        // them to take effect.
        barParams.statusBarColor = adjustedColor;
        barParams.navigationBarColor = adjustedColor;
        immersionBar.init();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // missingId starts at the button's ID and changes only if the toolbar lookup fails, so the
        // exception names whichever view is absent.
        View view = getLayoutInflater().inflate(2131558579, null, false);
        int missingId = 2131362059;
        ImageButton button = (ImageButton) ViewFinder.findChildViewById(view, 2131362059);
        if (button != null) {
            ConstraintLayout layout = (ConstraintLayout) view;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364468);
            if (toolbar != null) {
                // The same layout is passed as both root and content.
                binding = new DialogBinding(layout, button, layout, toolbar, 17);
                setContentView(layout);
                // 设置窗口亮度为最大
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                // Forced to full on open, whatever the brightness field holds.
                layoutParams.screenBrightness = 1f;
                getWindow().setAttributes(layoutParams);
                ImmersionBar immersionBar = ImmersionBar.with(this);
                BarParams barParams = immersionBar.getBarParams();
                barParams.statusBarColor = color;
                barParams.navigationBarColor = color;
                immersionBar.init();
                ((ConstraintLayout) binding.content).setBackgroundColor(color);
                ((Toolbar) binding.toolbar).setNavigationOnClickListener(new LightClickListener(LightActivity.this, 0));
                ((ImageButton) binding.button).setOnClickListener(new LightClickListener(LightActivity.this, 1));
                ((ConstraintLayout) binding.content).setOnClickListener(new LightClickListener(LightActivity.this, 2));
                // The sheet opens at once so a colour can be chosen straight away.
                showColorDialog();
                return;
            }
            missingId = 2131364468;
        }
        // Reached only when a required child is null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
