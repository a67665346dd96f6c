/*
 * Inserts invisible characters between the characters of the user's text and shows the result
 * twice: raw, and with each invisible character replaced by a visible marker. onCreate verifies
 * sixteen views, builds the binding and fills the insert-mode and character-mode spinners with the
 * exact labels refreshPreview compares against. It then sets the seek bar from percent and
 * attaches text, spinner, seek-bar and button listeners. refreshPreview is static and reads
 * everything from the activity passed in: the input through the binding, and the charMode,
 * insertMode and percent fields that hold the current settings. SYMBOLS maps each named character
 * mode to one invisible character.
 */
package com.elderex.toolbox.functions.magictext;

import app.mivivan.ActivityTextWatcher;

import app.toolbox.listeners.MagicTextClickListener;

import app.toolbox.listeners.MagicTextSpinnerListener;

import app.toolbox.listeners.SeekBarProgressListener;

import app.toolbox.listeners.AppBarOffsetWatcher;

import app.report.ErrorReporter;

import app.binding.SettingsBinding;

import app.ThemedActivity;

import app.theme2.CommonUtils;

import views.ViewFinder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * 完全隐身文字功能
 * 在文字中插入隐形字符
 *
 */
public class MagicTextActivity extends ThemedActivity {

    /** View Binding */
    public SettingsBinding binding;

    /** 当前字符模式 */
    public String charMode = "随机";

    /** 当前插入模式 */
    public String insertMode = "每1个字符";

    /** 当前插入百分比 */
    public int percent = 30;

    // 隐形字符常量
    /** 支持的隐形字符映射 */
    public static final HashMap<String, String> SYMBOLS = new HashMap<String, String>() {{
        // Every value is a single UTF-16 unit, so each insertion lengthens the text by exactly
        // one; the keys must match the character-mode labels below, and 随机 deliberately has no
        // entry.
        put("零宽空格", "\u200B");
        put("零宽连接符", "\u200D");
        put("零宽非连接符", "\u200C");
        put("词语连接符", "\u2060");
        put("不可见分隔符", "\u2063");
    }};

    @Override
    public final boolean shouldApplyTheme() {
        // Returns false, whereas LoveQuotesActivity returns true for the same hook.
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 手动绑定视图，缺少必需视图时抛出异常
        View root = getLayoutInflater().inflate(2131558585, null, false);
        // missingId tracks the lookup in progress so the exception at the end names the first
        // absent view.
        int missingId = 2131361955;
        AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(root, 2131361955);
        if (appBarLayout != null) {
            missingId = 2131362342;
            Spinner charSpinner = (Spinner) ViewFinder.findChildViewById(root, 2131362342);
            if (charSpinner != null) {
                missingId = 2131362510;
                MaterialButton copyButton = (MaterialButton) ViewFinder.findChildViewById(root, 2131362510);
                if (copyButton != null) {
                    missingId = 2131362596;
                    LinearLayout percentPanel = (LinearLayout) ViewFinder.findChildViewById(root, 2131362596);
                    if (percentPanel != null) {
                        missingId = 2131362597;
                        SeekBar seekBar = (SeekBar) ViewFinder.findChildViewById(root, 2131362597);
                        if (seekBar != null) {
                            missingId = 2131362598;
                            TextView percentText = (TextView) ViewFinder.findChildViewById(root, 2131362598);
                            if (percentText != null) {
                                missingId = 2131362847;
                                TextView countText = (TextView) ViewFinder.findChildViewById(root, 2131362847);
                                if (countText != null) {
                                    missingId = 2131363119;
                                    TextInputEditText inputText = (TextInputEditText) ViewFinder.findChildViewById(root, 2131363119);
                                    if (inputText != null) {
                                        missingId = 2131363124;
                                        TextView inputCountText = (TextView) ViewFinder.findChildViewById(root, 2131363124);
                                        if (inputCountText != null) {
                                            missingId = 2131363130;
                                            Spinner insertSpinner = (Spinner) ViewFinder.findChildViewById(root, 2131363130);
                                            if (insertSpinner != null) {
                                                missingId = 2131363576;
                                                TextView previewText = (TextView) ViewFinder.findChildViewById(root, 2131363576);
                                                if (previewText != null) {
                                                    missingId = 2131363669;
                                                    TextView statText = (TextView) ViewFinder.findChildViewById(root, 2131363669);
                                                    if (statText != null) {
                                                        missingId = 2131363984;
                                                        CardView resultCard = (CardView) ViewFinder.findChildViewById(root, 2131363984);
                                                        if (resultCard != null) {
                                                            missingId = 2131363990;
                                                            TextView resultText = (TextView) ViewFinder.findChildViewById(root, 2131363990);
                                                            if (resultText != null) {
                                                                missingId = 2131364143;
                                                                MaterialButton actionButton = (MaterialButton) ViewFinder.findChildViewById(root,
                                                                        2131364143);
                                                                if (actionButton != null) {
                                                                    missingId = 2131364469;
                                                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root,
                                                                            2131364469);
                                                                    if (toolbar != null) {
                                                                        CoordinatorLayout layout = (CoordinatorLayout) root;
                                                                        // All sixteen found views follow the root in the
                                                                        // order they were looked up; the binding's field
                                                                        // names, such as sliderView and dividerView, are how
                                                                        // the rest of the class reaches them.
                                                                        binding = new SettingsBinding(layout, appBarLayout, charSpinner, copyButton,
                                                                                percentPanel, seekBar, percentText, countText, inputText, inputCountText,
                                                                                insertSpinner, previewText, statText, resultCard, resultText,
                                                                                actionButton, toolbar);
                                                                        setContentView(layout);

                                                                        // 设置状态栏 - 使用ImmersionBar适配
                                                                        ImmersionBar immersionBar = ImmersionBar.with(this);
                                                                        // -1 is opaque white as an ARGB int and is passed as
                                                                        // the default for the theme attribute; status-bar
                                                                        // text turns dark only outside dark mode.
                                                                        immersionBar.getBarParams().navigationBarColor = CommonUtils.resolveIntAttr(context, 2130969679, -1);
                                                                        immersionBar.statusBarDarkFont(!darkMode, 0.2F);
                                                                        immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(context, 2130969679, -1);
                                                                        // Navigation-bar styling is handed to ErrorReporter
                                                                        // with the same dark flag and 0.2F value used for
                                                                        // the status bar.
                                                                        ErrorReporter.applyNavigationBarStyle(immersionBar, !darkMode, 0.2F);

                                                                        // 设置返回键监听
                                                                        ((Toolbar) binding.dividerView).setNavigationOnClickListener(new MagicTextClickListener(this, 0));

                                                                        // 初始化插入模式选择器
                                                                        String[] insertModes = {"每1个字符", "每2个字符", "每3个字符", "随机位置"};
                                                                        ArrayAdapter<String> insertAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, insertModes);
                                                                        insertAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                                        ((Spinner) binding.sliderView).setAdapter(insertAdapter);

                                                                        // 初始化隐形字符模式选择器
                                                                        String[] symbolModes = {"随机", "零宽空格", "零宽连接符", "零宽非连接符", "词语连接符", "不可见分隔符"};
                                                                        ArrayAdapter<String> symbolAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, symbolModes);
                                                                        symbolAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                                        ((Spinner) binding.spinnerView).setAdapter(symbolAdapter);

                                                                        // 初始化Seekbar
                                                                        ((SeekBar) binding.seekBarView).setProgress(percent);
                                                                        binding.titleView.setText(percent + "%");

                                                                        // 初始显示控制
                                                                        ((LinearLayout) binding.panelView).setVisibility("随机位置".equals(insertMode) ? View.VISIBLE : View.GONE);

                                                                        // 文本输入监听
                                                                        ((TextInputEditText) binding.inputView).addTextChangedListener(new ActivityTextWatcher(this, 1));

                                                                        // 插入模式选择
                                                                        ((Spinner) binding.sliderView).setOnItemSelectedListener(new MagicTextSpinnerListener(this, 0));

                                                                        // 字符模式选择
                                                                        ((Spinner) binding.spinnerView).setOnItemSelectedListener(new MagicTextSpinnerListener(this, 1));

                                                                        // Seekbar监听
                                                                        ((SeekBar) binding.seekBarView).setOnSeekBarChangeListener(new SeekBarProgressListener(this, 0));

                                                                        // 按钮点击
                                                                        binding.actionButton.setOnClickListener(new MagicTextClickListener(this, 1));
                                                                        ((MaterialButton) binding.headerView).setOnClickListener(new MagicTextClickListener(this, 2));

                                                                        // AppBarLayout折叠状态变化监听
                                                                        ((AppBarLayout) binding.toggleView).addOnOffsetChangedListener(new AppBarOffsetWatcher());
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * 刷新预览
     */
    public static void refreshPreview(MagicTextActivity activity) {
        // Only the input text is read from a view; everything else comes from the activity's
        // fields, and binding is dereferenced, so this must run after onCreate and before
        // onDestroy.
        String text = ErrorReporter.getText((TextInputEditText) activity.binding.inputView);

        // TextUtils.isEmpty also treats null as empty; in that case both outputs are cleared and
        // the result card hidden without building anything.
        if (TextUtils.isEmpty(text)) {
            ((TextView) activity.binding.tabsView).setText("");
            ((TextView) activity.binding.scrollView).setText("");
            ((CardView) activity.binding.footerView).setVisibility(View.GONE);
            return;
        }

        // 确定使用的隐形字符
        String symbol;
        // For a named mode the character is looked up once here and reused for every insertion
        // below.
        if ("随机".equals(activity.charMode)) {
            symbol = SYMBOLS.get(new String[]{"零宽空格", "零宽连接符", "零宽非连接符", "词语连接符", "不可见分隔符"}[new Random().nextInt(5)]);
        } else {
            symbol = SYMBOLS.get(activity.charMode);
        }

        // 按字符拆分输入文本
        String[] chars = text.split("(?<!^)(?=.)(?![\\uDC00-\\uDFFF])");
        StringBuilder result = new StringBuilder();
        // Counts the characters actually inserted; it feeds the statistics and can be below the
        // target computed in random mode.
        int insertCount = 0;

        if ("随机位置".equals(activity.insertMode)) {
            // 随机位置模式
            int totalChars = chars.length;
            int insertPercent = activity.percent;

            // 用 list 保存插入位置下标
            ArrayList<Integer> insertPositions = new ArrayList<>();

            // 计算要插入的位置数量
            int insertCountTarget = Math.max(1, Math.round((totalChars - 1) * insertPercent / 100.0f));

            // 生成所有可能的插入位置
            ArrayList<Integer> possiblePositions = new ArrayList<>();
            // Slot j stands for the gap after element j - 1, so 1 to totalChars - 1 covers every
            // inner gap and never the end; a one-element text yields no slots at all.
            for (int j = 1; j < totalChars; j++) {
                possiblePositions.add(j);
            }

            // 随机选择要插入的位置
            Random random = new Random();
            // Removing each drawn slot keeps the chosen slots distinct, and the loop also stops
            // when none are left, so a one-element text gets no insertion despite a target of 1.
            for (int i = 0; i < insertCountTarget && !possiblePositions.isEmpty(); i++) {
                int index = random.nextInt(possiblePositions.size());
                int pos = possiblePositions.remove(index);
                insertPositions.add(pos);
            }

            // 使用 StringBuilder 构建结果
            for (int j = 0; j < chars.length; j++) {
                result.append(chars[j]);

                // The chosen slots are checked in text order here, so the order in which they were
                // drawn does not affect the output.
                if (insertPositions.contains(j + 1)) {
                    // In 随机 mode every insertion draws its own character from the five names;
                    // otherwise the symbol chosen above is reused.
                    String currentSymbol = "随机".equals(activity.charMode) ?
                            SYMBOLS.get(new String[]{"零宽空格", "零宽连接符", "零宽非连接符", "词语连接符", "不可见分隔符"}[new Random().nextInt(5)]) :
                            symbol;
                    result.append(currentSymbol);
                    insertCount++;
                }
            }
        } else {
            // 固定间隔模式
            int interval = Integer.parseInt(activity.insertMode.replaceAll("[^0-9]", ""));

            for (int j = 0; j < chars.length; j++) {
                result.append(chars[j]);

                // Inserts after every interval-th element but never after the last. Example: 5
                // elements with interval 2 insert after elements 2 and 4 (2 insertions); 4
                // elements with interval 2 insert only after element 2.
                if ((j + 1) % interval == 0 && j < chars.length - 1) {
                    String currentSymbol = "随机".equals(activity.charMode) ?
                            SYMBOLS.get(new String[]{"零宽空格", "零宽连接符", "零宽非连接符", "词语连接符", "不可见分隔符"}[new Random().nextInt(5)]) :
                            symbol;
                    result.append(currentSymbol);
                    insertCount++;
                }
            }
        }

        String output = result.toString();

        // 更新预览
        ((TextView) activity.binding.tabsView).setText(output);

        // 更新统计
        int resultLength = output.length();

        ((TextView) activity.binding.spacerView).setText(String.valueOf(chars.length));
        // spacerView shows the number of split elements (an emoji counts once), summaryView the
        // insertions, and subtitleView the UTF-16 length, which equals the input length plus
        // insertCount because each symbol is one unit.
        activity.binding.summaryView.setText(String.valueOf(insertCount));
        activity.binding.subtitleView.setText(String.valueOf(resultLength));

        // 显示结果（用占位符代替隐形字符）
        for (String key : SYMBOLS.keySet()) {
            // Every occurrence of the five characters becomes [●], including any already present
            // in the input; for example a, zero-width space, b is shown as a[●]b.
            String sym = SYMBOLS.get(key);
            output = output.replace(sym, "[●]");
        }
        ((TextView) activity.binding.scrollView).setText(output);

        // 显示结果区域
        ((CardView) activity.binding.footerView).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the binding after super.onDestroy; refreshPreview dereferences activity.binding,
        // so it must not run after this point.
        binding = null;
    }
}
