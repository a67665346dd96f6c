/*
 * Shows one color in four text forms at once (hex, comma-separated RGB, CMYK percentages and HSV)
 * and tints the whole screen with it. onCreate inflates the layout, collects every required child
 * into an EditorLayoutBinding, gives the toolbar and four buttons ColorConverterClickListener
 * instances, gives each input its own SearchTextWatcher, then renders currentColor. showColor
 * rewrites every input and recolors the background, labels, icons and dividers, using isLightColor
 * to choose black or white. It ends with updateStatusBar, which tints the system bars from
 * currentColor rather than from showColor's argument. isUpdating is raised for the span of those
 * writes.
 */
package com.elderex.toolbox.functions.colorconverter;

import app.report.ErrorReporter;

import views.ViewFinder;

import app.ThemedActivity;

import app.binding.EditorLayoutBinding;

import app.ui.colorconverter.ColorConverterClickListener;
import app.ui.colorconverter.ColorModeHolder;
import app.ui.colorconverter.SearchTextWatcher;

import app.util.AppUtils;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.gyf.immersionbar.ImmersionBar;

public class ColorConverterActivity extends ThemedActivity {

    public static final int NO_SELECTION = 0;
    public EditorLayoutBinding binding;
    /**
     * True only while showColor is writing into the inputs. It is set before the first setText and
     * cleared after the last update, so every text change that showColor itself causes happens
     * with the flag up.
     */
    public boolean isUpdating = false;
    /**
     * Color shown at launch. showColor never writes this field, yet updateStatusBar tints the bars
     * from it, so it must hold the displayed color for the bars to match the screen.
     */
    public int currentColor = Color.parseColor("#0B57D0"); // 默认颜色

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(2131558478, null, false);

        // 查找布局中的各个视图，缺少任何一个都会抛出异常
        int missingId;
        // Each lookup stores its id in missingId before searching, so a break leaves the id of the
        // first view not found. The success path returns from inside the block, so the throw after
        // it runs only after a break.
        missingView:
        {
            missingId = 2131362414;
            EditText firstInput = (EditText) ViewFinder.findChildViewById(rootView, 2131362414);
            if (firstInput == null) {
                break missingView;
            }
            missingId = 2131362415;
            View firstDivider = ViewFinder.findChildViewById(rootView, 2131362415);
            if (firstDivider == null) {
                break missingView;
            }
            missingId = 2131362416;
            TextView firstLabel = (TextView) ViewFinder.findChildViewById(rootView, 2131362416);
            if (firstLabel == null) {
                break missingView;
            }
            missingId = 2131362511;
            ImageButton firstButton = (ImageButton) ViewFinder.findChildViewById(rootView, 2131362511);
            if (firstButton == null) {
                break missingView;
            }
            missingId = 2131362513;
            ImageButton secondButton = (ImageButton) ViewFinder.findChildViewById(rootView, 2131362513);
            if (secondButton == null) {
                break missingView;
            }
            missingId = 2131362514;
            ImageButton thirdButton = (ImageButton) ViewFinder.findChildViewById(rootView, 2131362514);
            if (thirdButton == null) {
                break missingView;
            }
            missingId = 2131362515;
            ImageButton fourthButton = (ImageButton) ViewFinder.findChildViewById(rootView, 2131362515);
            if (fourthButton == null) {
                break missingView;
            }
            missingId = 2131362958;
            EditText secondInput = (EditText) ViewFinder.findChildViewById(rootView, 2131362958);
            if (secondInput == null) {
                break missingView;
            }
            missingId = 2131362959;
            View secondDivider = ViewFinder.findChildViewById(rootView, 2131362959);
            if (secondDivider == null) {
                break missingView;
            }
            missingId = 2131362960;
            TextView secondLabel = (TextView) ViewFinder.findChildViewById(rootView, 2131362960);
            if (secondLabel == null) {
                break missingView;
            }
            missingId = 2131362979;
            EditText thirdInput = (EditText) ViewFinder.findChildViewById(rootView, 2131362979);
            if (thirdInput == null) {
                break missingView;
            }
            missingId = 2131362980;
            View thirdDivider = ViewFinder.findChildViewById(rootView, 2131362980);
            if (thirdDivider == null) {
                break missingView;
            }
            missingId = 2131362981;
            TextView thirdLabel = (TextView) ViewFinder.findChildViewById(rootView, 2131362981);
            if (thirdLabel == null) {
                break missingView;
            }
            missingId = 2131364000;
            EditText fourthInput = (EditText) ViewFinder.findChildViewById(rootView, 2131364000);
            if (fourthInput == null) {
                break missingView;
            }
            missingId = 2131364001;
            View fourthDivider = ViewFinder.findChildViewById(rootView, 2131364001);
            if (fourthDivider == null) {
                break missingView;
            }
            missingId = 2131364002;
            TextView fourthLabel = (TextView) ViewFinder.findChildViewById(rootView, 2131364002);
            if (fourthLabel == null) {
                break missingView;
            }
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            missingId = 2131364469;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, 2131364469);
            if (toolbar == null) {
                break missingView;
            }

            // The root layout fills two of the constructor's slots. The binding is built only once
            // all lookups have succeeded.
            binding = new EditorLayoutBinding(rootLayout, firstInput, firstDivider, firstLabel, firstButton,
                    secondButton, thirdButton, fourthButton, secondInput, secondDivider, secondLabel, thirdInput,
                    thirdDivider, thirdLabel, fourthInput, fourthDivider, fourthLabel, rootLayout, toolbar);

            // The content view is set only after every required child was found.
            setContentView(rootLayout);

            // 设置工具栏
            ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new ColorConverterClickListener(this, 4));

            // Each button and the toolbar get their own listener instance carrying a distinct code
            // from 0 to 4. That code is the only thing here that tells their actions apart.
            binding.clearButton.setOnClickListener(new ColorConverterClickListener(this, 0));

            ((ImageButton) binding.pasteButton).setOnClickListener(new ColorConverterClickListener(this, 1));

            binding.backButton.setOnClickListener(new ColorConverterClickListener(this, 2));

            ((ImageButton) binding.copyButton).setOnClickListener(new ColorConverterClickListener(this, 3));

            // 输入框监听
            ((EditText) binding.hexInput).addTextChangedListener(new SearchTextWatcher(this, new ColorModeHolder(this, 0), 0));
            ((EditText) binding.hsvInput).addTextChangedListener(new SearchTextWatcher(this, new ColorModeHolder(this, 1), 0));
            ((EditText) binding.inputTop).addTextChangedListener(new SearchTextWatcher(this, new ColorModeHolder(this, 2), 0));
            ((EditText) binding.rgbInput).addTextChangedListener(new SearchTextWatcher(this, new ColorModeHolder(this, 3), 0));

            // 显示默认颜色
            showColor(currentColor);

            // 初始化状态栏
            updateStatusBar();
            return;
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // 辅助函数：判断颜色是否为浅色
    public static boolean isLightColor(int color) {
        // 根据加权亮度计算
        double brightness = 1 - (0.299 * Color.red(color) +
                0.587 * Color.green(color) +
                0.114 * Color.blue(color)) / 255;
        // brightness is one minus the weighted luma divided by 255, so the test is true when luma
        // exceeds 127.5. For the default #0B57D0, luma is about 78.1 and brightness about 0.69, so
        // it counts as dark and gets white text. Pure white gives brightness 0 and counts as
        // light.
        return brightness < 0.5;
    }

    // 辅助函数：复制到剪贴板
    public final void copyToClipboard(String text) {
        // Replaces the primary clip with a plain-text clip labelled "color" and then shows a
        // fading toast.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("color", text);
        clipboard.setPrimaryClip(clip);
        AppUtils.showFadingToast(context, "已复制到剪贴板");
    }

    // 显示颜色和更新所有输入框
    @SuppressLint("DefaultLocale")
    public final void showColor(int color) {
        // Raised before any setText, because EditText notifies its TextWatchers synchronously
        // during setText.
        isUpdating = true;

        // 更新HEX输入
        String hex = String.format("#%06X", (0xFFFFFF & color));
        ((EditText) binding.hexInput).setText(hex);
        ((EditText) binding.hexInput).setBackgroundColor(color);
        ((EditText) binding.hexInput).setTextColor(isLightColor(color) ? Color.BLACK : Color.WHITE);
        ((EditText) binding.hexInput).setSelection(((EditText) binding.hexInput).length());

        // 更新RGB输入
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // The field named hsvInput receives this r,g,b text, for example 11,87,208 for the default
        // color.
        String rgb = String.format("%d,%d,%d", red, green, blue);
        ((EditText) binding.hsvInput).setText(rgb);
        ((EditText) binding.hsvInput).setBackgroundColor(color);
        ((EditText) binding.hsvInput).setTextColor(isLightColor(color) ? Color.BLACK : Color.WHITE);
        ((EditText) binding.hsvInput).setSelection(((EditText) binding.hsvInput).length());

        // 更新CMYK输入
        float redRatio = red / 255.0F;
        float greenRatio = green / 255.0F;
        float blueRatio = blue / 255.0F;
        // K is one minus the largest channel ratio, and C, M and Y are each divided by 1-K. For
        // #0B57D0 this gives K≈0.184, C≈0.947, M≈0.582 and Y=0, printed as 95,58,0,18.
        float black = 1.0F - Math.max(Math.max(redRatio, greenRatio), blueRatio);
        float cyan = (1.0F - redRatio - black) / (1.0F - black);
        float magenta = (1.0F - greenRatio - black) / (1.0F - black);
        float yellow = (1.0F - blueRatio - black) / (1.0F - black);
        // 纯黑时避免除以零
        if (black == 1.0F) {
            cyan = 0.0F;
            magenta = 0.0F;
            yellow = 0.0F;
        }
        float[] cmyk = {cyan, magenta, yellow, black};
        // %.0f rounds each percentage to a whole number. The field named inputTop holds the CMYK
        // text.
        String cmykStr = String.format("%.0f,%.0f,%.0f,%.0f", 
            cmyk[0] * 100, cmyk[1] * 100, cmyk[2] * 100, cmyk[3] * 100);
        ((EditText) binding.inputTop).setText(cmykStr);
        ((EditText) binding.inputTop).setBackgroundColor(color);
        ((EditText) binding.inputTop).setTextColor(isLightColor(color) ? Color.BLACK : Color.WHITE);
        ((EditText) binding.inputTop).setSelection(((EditText) binding.inputTop).length());

        // 更新HSV输入
        float[] hsv = new float[3];
        // colorToHSV returns hue in degrees and saturation and value in 0..1, so only the last two
        // are scaled to percent. The default color gives 217,95,82, which is written into the
        // field named rgbInput.
        Color.colorToHSV(color, hsv);
        String hsvStr = String.format("%.0f,%.0f,%.0f",
            hsv[0], hsv[1] * 100, hsv[2] * 100);
        ((EditText) binding.rgbInput).setText(hsvStr);
        ((EditText) binding.rgbInput).setBackgroundColor(color);
        ((EditText) binding.rgbInput).setTextColor(isLightColor(color) ? Color.BLACK : Color.WHITE);
        ((EditText) binding.rgbInput).setSelection(((EditText) binding.rgbInput).length());

        // 更新背景
        ((ConstraintLayout) binding.rootLayout).setBackgroundColor(color);

        // 根据背景亮度设置文本颜色
        int textColor = isLightColor(color) ? Color.BLACK : Color.WHITE;

        // 设置文本颜色
        binding.rgbLabel.setTextColor(textColor);
        binding.cmykLabel.setTextColor(textColor);
        binding.titleLabel.setTextColor(textColor);
        binding.hsvLabel.setTextColor(textColor);

        // 设置按钮颜色
        binding.clearButton.setColorFilter(textColor);
        ((ImageButton) binding.pasteButton).setColorFilter(textColor);
        binding.backButton.setColorFilter(textColor);
        ((ImageButton) binding.copyButton).setColorFilter(textColor);

        // 设置工具栏颜色
        ((MaterialToolbar) binding.toolbar).setNavigationIconTint(textColor);
        ((MaterialToolbar) binding.toolbar).setTitleTextColor(textColor);

        // 设置分割线颜色
        int dividerColor;
        // Dividers use alpha 30 of 255 in the same shade as the text: black over light colors,
        // white over dark ones.
        if (isLightColor(color)) {
            // 浅色背景使用半透明的黑色
            dividerColor = Color.argb(30, 0, 0, 0);
        } else {
            // 深色背景使用半透明的白色
            dividerColor = Color.argb(30, 255, 255, 255);
        }

        // 设置所有分割线颜色
        binding.hexDivider.setBackgroundColor(dividerColor);
        binding.rgbDivider.setBackgroundColor(dividerColor);
        binding.hsvDivider.setBackgroundColor(dividerColor);
        binding.divider.setBackgroundColor(dividerColor);

        // 设置所有输入框的文字选择背景色
        EditText[] editTexts = {(EditText) binding.hexInput, (EditText) binding.hsvInput,
                (EditText) binding.inputTop, (EditText) binding.rgbInput};
        // Selection highlights use alpha 50 with the same black-or-white choice as the dividers.
        for (EditText editText : editTexts) {
            editText.setHighlightColor(Color.argb(50, 
                isLightColor(color) ? 0 : 255,
                isLightColor(color) ? 0 : 255,
                isLightColor(color) ? 0 : 255));
        }

        // 更新状态栏颜色
        updateStatusBar();

        isUpdating = false;
    }

    // 更新状态栏颜色
    public final void updateStatusBar() {
        boolean isLight = isLightColor(currentColor);
        
        // 设置状态栏颜色及图标深浅
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Both fields on immersionBar.getBarParams() get currentColor around the j call. The same 0.2F and
        // light flag go on to applyBarStyle.
        immersionBar.getBarParams().navigationBarColor = currentColor;
        // A light color asks for dark status-bar icons. The navigation bar color is set before
        // this call and the status bar color after it.
        immersionBar.statusBarDarkFont(isLight, 0.2F);
        immersionBar.getBarParams().statusBarColor = currentColor;
        ErrorReporter.applyBarStyle(immersionBar, isLight, 0.2F);
    }

}
