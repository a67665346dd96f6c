/*
 * Converts a double into Chinese numeral text and hosts the screen that uses it. toChineseNumeral
 * is static and keeps no state: the caller picks one of the digit and unit tables below, and the
 * financial flag chooses between an ending in 元角分 and an ending of 点 plus digits. onCreate
 * inflates the layout and checks each required view in a fixed order. It then wraps the views in
 * the binding and connects the toolbar, input field and rows to listener objects, each told apart
 * by an integer code. copyToClipboard uses the binding too, so the binding is valid only between
 * onCreate and onDestroy, which clears it.
 */
package com.elderex.toolbox.functions.cydalix;

import app.mivivan.ActivityTextWatcher;

import app.tasks3.DispatchRunnable;

import app.binding.ProfileFormBinding;

import app.ThemedActivity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

import app.listeners.SearchEditorActionListener;

import app.cydalix.CydaLixClickListener;

import app.theme2.CommonUtils;

import views.ViewFinder;

/**
 * 数字转中文大写工具 Activity
 */
public class CydaLixActivity extends ThemedActivity {

    /**
     * Assigned once in onCreate, after every required view has been found, and cleared in
     * onDestroy. copyToClipboard reads rootView from it, so that method belongs to the window
     * while the activity is alive.
     */
    public ProfileFormBinding binding;
    /**
     * Bound to the main looper, so the runnable posted from onCreate runs on the UI thread even
     * though it is delayed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    // 简体数字符号和单位
    public static final String[] digitsSimplified = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /**
     * Indexed by a digit's position counted from the right, with 0 as the ones place. Positions 1
     * to 3 repeat 十百千 inside each four-digit group, and positions 4, 8 and 12 carry the group
     * units 万, 亿 and 兆. The 13 entries limit toChineseNumeral to integer parts of at most 13
     * digits.
     */
    public static final String[] unitsSimplified = {"", "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千", "兆"};

    // 金融大写数字符号和单位
    public static final String[] digitsFinancial = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    /**
     * Same positional layout as unitsSimplified, using the financial forms 拾佰仟.
     */
    public static final String[] unitsFinancial = {"", "拾", "佰", "仟", "万", "拾", "佰", "仟", "亿", "拾", "佰", "仟", "兆"};
    /**
     * Index 0 is the integer unit, 1 is tenths and 2 is hundredths, which matches how
     * toChineseNumeral splits the rounded two-digit fraction.
     */
    public static final String[] currencyUnits = {"元", "角", "分"};

    // 繁体数字符号和单位
    public static final String[] digitsTraditional = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /**
     * Same positional layout, using the traditional group units 萬 and 億.
     */
    public static final String[] unitsTraditional = {"", "十", "百", "千", "萬", "十", "百", "千", "億", "十", "百", "千", "兆"};

    // 繁体金融大写数字符号和单位
    public static final String[] digitsTraditionalFinancial = {"零", "壹", "貳", "參", "肆", "伍", "陸", "柒", "捌", "玖"};
    public static final String[] unitsTraditionalFinancial = {"", "拾", "佰", "仟", "萬", "拾", "佰", "仟", "億", "拾", "佰", "仟", "兆"};
    /**
     * Used in place of currencyUnits when the traditional flag is set. That flag changes nothing
     * else, because the digit and unit tables are passed in by the caller.
     */
    public static final String[] currencyUnitsTraditional = {"元", "角", "分"};

    /**
     * 将阿拉伯数字转为中文
     * @param value 要转换的数字
     * @param digits 数字符号数组
     * @param units 单位数组
     * @param financial 是否使用金融大写格式
     * @param traditional 是否使用繁体中文
     * @return 转换后的中文字符串
     */
    public static String toChineseNumeral(double value, String[] digits, String[] units, boolean financial, boolean traditional) {
        // The sign is taken before Math.abs so it can be written as a 负 prefix. Everything after
        // this works only with the magnitude.
        boolean isNegative = value < 0;
        double absValue = Math.abs(value);
        // The cast truncates, which for a non-negative value keeps just the whole part. For
        // example, 12.34 splits into 12 and a remainder near 0.34.
        long integerPart = (long) absValue;
        double fractionDouble = absValue - integerPart;
        long fractionPart = Math.round(fractionDouble * 100); // 两位小数精度
        // Rounding to hundredths can reach 100. For 3.999 the remainder is about 0.999, times 100
        // is about 99.9, and that rounds to 100; this block carries it so the result becomes 4
        // with no fraction.
        if (fractionPart >= 100) {
            integerPart += 1;
            fractionPart -= 100;
        }

        StringBuilder result = new StringBuilder();
        if (isNegative) {
            result.append("负");
        }

        // 整数部分：分组转换（每4位一组）
        if (integerPart == 0) {
            // A zero integer part is written as a single 零. So 0.5 starts with 零 before its
            // fractional text, and an input of 0 produces only 零.
            result.append(digits[0]);
        } else {
            String integerStr;
            if (integerPart == 0) {
                integerStr = "";
            } else {
                StringBuilder sb = new StringBuilder();
                // Works on the decimal string, so i walks the digits from the left while pos gives
                // each digit's place from the right. For 105, i runs 0, 1, 2 with pos 2, 1, 0.
                String digitsText = String.valueOf(integerPart);
                // Marks zeros seen since the last digit written, so that a run of them collapses
                // into one 零 placed just before the next non-zero digit.
                boolean hasZero = false;

                for (int i = 0; i < digitsText.length(); i++) {
                    int digit = digitsText.charAt(i) - '0';
                    int pos = digitsText.length() - 1 - i; // 位置：从右往左的位数

                    if (digit == 0) {
                        // At a group boundary (pos 4, 8 or 12), the group unit is written even
                        // when the digit is zero if the group holds another digit; zeros pending at
                        // the end of such a group are dropped, so 100200 reads "一十万零二百". An
                        // all-zero group gets no unit, and its zeros become one 零 before the next
                        // digit, so 100001000 reads "一亿零一千". Position 0 has the empty unit, so
                        // nothing is added there.
                        if (pos % 4 == 0) { // 每4位一组的边界
                            // Characters i-3 through i form the whole group whose lowest place is
                            // pos; the start index is clamped for a short leading group. For 10 at
                            // i=1, pos is 0 and substring(0, 2) parses to 10, which is non-zero,
                            // so nothing is appended and the result is 一十.
                            hasZero = Long.parseLong(digitsText.substring(Math.max(0, i - 3), i + 1)) == 0;
                            if (pos > 0 && !hasZero) sb.append(units[pos]);
                        } else {
                            // A zero inside a group writes nothing yet. The 零 is deferred until a
                            // later non-zero digit shows it is needed.
                            hasZero = true;
                        }
                    } else {
                        // Trace for 105: 一百 is written at pos 2, the 0 at pos 1 sets this flag,
                        // and the 5 at pos 0 first writes 零, giving 一百零五.
                        if (hasZero) {
                            sb.append(digits[0]); // 添加"零"
                            hasZero = false;
                        }
                        // Every non-zero digit is written with its place unit, including the 一
                        // before 十. So 10 becomes 一十 and 12 becomes 一十二.
                        sb.append(digits[digit]);
                        sb.append(units[pos]);
                    }
                }
                integerStr = sb.toString();
            }
            result.append(integerStr);
        }

        // 小数部分：根据格式合并
        if (financial) {
            // 金融大写：元角分格式
            String[] currUnits = traditional ? currencyUnitsTraditional : currencyUnits;
            // 元 is appended only when the integer part is non-zero. With the financial tables, 0.5
            // gives 零伍角 with no 元.
            if (integerPart > 0) {
                result.append(currUnits[0]);
            }
            if (fractionPart > 0) {
                // fractionPart lies between 0 and 99 here, so its tens digit is the 角 count and
                // its ones digit the 分 count. A zero 角 is skipped without writing 零, so 12.05
                // gives 壹拾贰元伍分.
                int jiao = (int) (fractionPart / 10);
                int fen = (int) (fractionPart % 10);
                if (jiao > 0) {
                    result.append(digits[jiao]).append(currUnits[1]);
                }
                if (fen > 0) {
                    result.append(digits[fen]).append(currUnits[2]);
                }
            } else if (integerPart > 0) {
                // Marks a whole amount, so 12 gives 壹拾贰元整. It is added only when there is no
                // fraction and the integer part is non-zero, so 0 still ends as a bare 零.
                result.append("整");
            }
        } else {
            // 常规格式：点 + 逐位数字
            if (fractionPart > 0) {
                result.append("点");
                // Both hundredths digits are always printed and trailing zeros are kept. So 0.5
                // (fractionPart 50) reads 零点五零, and 0.05 (fractionPart 5) reads 零点零五.
                String fracStr = String.format("%02d", fractionPart); // 两位小数
                for (int i = 0; i < fracStr.length(); i++) {
                    int digit = fracStr.charAt(i) - '0';
                    result.append(digits[digit]);
                }
            }
        }

        return result.toString();
    }

    /**
     * Puts content on the system clipboard as plain text labelled with fieldName, then confirms
     * both in a short Snackbar attached to the binding's root view.
     */
    public final void copyToClipboard(String fieldName, String content) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(fieldName, content);
        clipboard.setPrimaryClip(clip);
        // 使用Snackbar提示已复制
        Snackbar.make(binding.rootView, "已复制" + fieldName + ": " + content, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Inflates the layout without a parent, then checks the required views one at a time.
     * missingId is updated before each lookup, so if any lookup returns null, control falls out of
     * the nested ifs to the throw at the end, which names that view. Only when every view is
     * present is the binding built and the content view set.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558605, null, false);
        // 记录当前查找的视图ID，缺失时用于报错
        int missingId = 2131361955;
        // This view and the ConstraintLayout further down are only checked for presence; they are
        // not handed to the binding.
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361955) != null) {
            missingId = 2131362228;
            ImageButton imageButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362228);
            if (imageButton != null) {
                missingId = 2131363123;
                if ((ConstraintLayout) ViewFinder.findChildViewById(view, 2131363123) != null) {
                    missingId = 2131363985;
                    LinearLayout panelLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131363985);
                    if (panelLayout != null) {
                        missingId = 2131364076;
                        TextInputEditText inputEditText = (TextInputEditText) ViewFinder.findChildViewById(view, 2131364076);
                        if (inputEditText != null) {
                            missingId = 2131364165;
                            LinearLayout itemLayout1 = (LinearLayout) ViewFinder.findChildViewById(view, 2131364165);
                            if (itemLayout1 != null) {
                                missingId = 2131364166;
                                TextView itemText1 = (TextView) ViewFinder.findChildViewById(view, 2131364166);
                                if (itemText1 != null) {
                                    missingId = 2131364167;
                                    LinearLayout itemLayout2 = (LinearLayout) ViewFinder.findChildViewById(view, 2131364167);
                                    if (itemLayout2 != null) {
                                        missingId = 2131364168;
                                        TextView itemText2 = (TextView) ViewFinder.findChildViewById(view, 2131364168);
                                        if (itemText2 != null) {
                                            missingId = 2131364169;
                                            LinearLayout itemLayout3 = (LinearLayout) ViewFinder.findChildViewById(view, 2131364169);
                                            if (itemLayout3 != null) {
                                                missingId = 2131364170;
                                                TextView itemText3 = (TextView) ViewFinder.findChildViewById(view, 2131364170);
                                                if (itemText3 != null) {
                                                    missingId = 2131364469;
                                                    MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                                                    if (toolbar != null) {
                                                        missingId = 2131364488;
                                                        LinearLayout itemLayout4 = (LinearLayout) ViewFinder.findChildViewById(view, 2131364488);
                                                        if (itemLayout4 != null) {
                                                            missingId = 2131364489;
                                                            TextView itemText4 = (TextView) ViewFinder.findChildViewById(view, 2131364489);
                                                            if (itemText4 != null) {
                                                                missingId = 2131364490;
                                                                LinearLayout itemLayout5 = (LinearLayout) ViewFinder.findChildViewById(view, 2131364490);
                                                                if (itemLayout5 != null) {
                                                                    missingId = 2131364491;
                                                                    TextView itemText5 = (TextView) ViewFinder.findChildViewById(view, 2131364491);
                                                                    if (itemText5 != null) {
                                                                        missingId = 2131364492;
                                                                        LinearLayout itemLayout6 = (LinearLayout) ViewFinder.findChildViewById(view, 2131364492);
                                                                        if (itemLayout6 != null) {
                                                                            missingId = 2131364493;
                                                                            TextView itemText6 = (TextView) ViewFinder.findChildViewById(view, 2131364493);
                                                                            if (itemText6 != null) {
                                                                                CoordinatorLayout root = (CoordinatorLayout) view;
                                                                                // The arguments follow the binding constructor's
                                                                                // parameter order. Adding or removing a view here
                                                                                // means keeping that order in step.
                                                                                binding = new ProfileFormBinding(root, imageButton, panelLayout, inputEditText,
                                                                                        itemLayout1, itemText1, itemLayout2, itemText2, itemLayout3,
                                                                                        itemText3, toolbar, itemLayout4, itemText4, itemLayout5,
                                                                                        itemText5, itemLayout6, itemText6);
                                                                                setContentView(root);

                                                                                // 设置状态栏颜色
                                                                                ImmersionBar immersionBar = ImmersionBar.with(this);
                                                                                // Reads a colour attribute from the current theme,
                                                                                // with Color.BLACK passed as the default. It is
                                                                                // written into the bar params, and init then applies
                                                                                // them.
                                                                                int statusBarColor = CommonUtils.resolveIntAttr(context, 2130969791, Color.BLACK);
                                                                                immersionBar.getBarParams().statusBarColor = statusBarColor;
                                                                                immersionBar.init();
                                                                                // 设置工具栏标题
                                                                                binding.toolbar.setTitle("数字转中文");
                                                                                // row1 is hidden on this screen. The other rows stay
                                                                                // visible and receive click handlers below.
                                                                                binding.row1.setVisibility(View.GONE);
                                                                                // 设置工具栏导航点击监听器
                                                                                binding.toolbar.setNavigationOnClickListener(new CydaLixClickListener(this, 0));

                                                                                // 设置输入框文本变化监听器
                                                                                binding.input.addTextChangedListener(new ActivityTextWatcher(this, 23));

                                                                                // 设置图片按钮点击事件
                                                                                binding.backButton.setOnClickListener(new CydaLixClickListener(this, 1));

                                                                                // 设置输入框编辑动作监听器
                                                                                binding.input.setOnEditorActionListener(new SearchEditorActionListener(this, 17));

                                                                                // Rows get codes 2 to 7 in the order row2, row4,
                                                                                // row3, row5, row7, row6, so a row's code does not
                                                                                // follow its number.
                                                                                binding.row2.setOnClickListener(new CydaLixClickListener(this, 2));

                                                                                binding.row4.setOnClickListener(new CydaLixClickListener(this, 3));

                                                                                binding.row3.setOnClickListener(new CydaLixClickListener(this, 4));

                                                                                binding.row5.setOnClickListener(new CydaLixClickListener(this, 5));

                                                                                ((LinearLayout) binding.row7).setOnClickListener(new CydaLixClickListener(this, 6));

                                                                                binding.row6.setOnClickListener(new CydaLixClickListener(this, 7));

                                                                                // 输入框获取焦点，准备输入
                                                                                binding.input.requestFocus();

                                                                                // 延迟执行，确保页面加载完成
                                                                                handler.postDelayed(new DispatchRunnable(this, 9), 100);
                                                                                // Returning here skips the throw below. The throw is
                                                                                // reached only when some lookup came back null.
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
            }
        }
        // getResourceName turns the id of the first missing view into its resource name for the
        // exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared so the activity no longer keeps the binding's views reachable after it is
        // destroyed.
        binding = null;
    }
}
