/*
 * Runs a two-row unit converter with its own numeric keypad: one row is active and receives typed
 * digits, and the other row shows that value converted between the two chosen units. onClick edits
 * inputBuffer and an optional single plus/minus operand, then refreshDisplay draws the active row
 * and updateResult converts the value and draws the other row. convertValue passes every value
 * through a base unit for the current category and matches unit labels by substring. getUnitLabels
 * supplies the labels that the unit picker writes into sourceUnit and targetUnit, and the category
 * dialog callback also picks its new default units from them. The display methods all write
 * through binding, so onCreate has to finish building it first.
 */
package com.elderex.toolbox.functions.unitconverter;

import app.math.DecimalMath;

import app.binding.UnitConverterBinding;

import app.ThemedActivity;

import app.ui3.OptionsScreen;

import app.selection.OptionItem;

import app.theme2.CommonUtils;

import views.ViewFinder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.R;

import java.util.ArrayList;

/**
 * Activity that also serves as the click listener for every keypad button. The fields below hold
 * the typed text, which row is active, the chosen units and category, and a pending plus/minus
 * operand; each handler updates them and then redraws.
 */
public class UnitConverterActivity extends ThemedActivity implements View.OnClickListener {
    public static final int RESULT_NONE = 0;
    public UnitConverterBinding binding;
    /**
     * Holds the raw characters typed for the active row, with at most one decimal point.
     * updateResult and onClick parse it as a BigDecimal, so text such as "." alone fails to parse
     * and is left as it is.
     */
    public final StringBuilder inputBuffer = new StringBuilder();

    // 核心状态管理
    public boolean isTopActive = true;

    /**
     * Labels must be spelled like entries of getUnitLabels for the current category, because
     * convertValue matches them by substring and setUnitLabels splits them at the parenthesis.
     */
    public String sourceUnit = "米(m)";
    public String targetUnit = "厘米(cm)";

    // 加减运算状态
    public java.math.BigDecimal pendingOperand = null;
    /**
     * Set together with pendingOperand. Both are cleared by the clear key, after the pending sum
     * is applied, and on a category change.
     */
    public boolean hasPendingOperand = false;
    /**
     * Only "+" or "-" is ever assigned; any value other than "+" is treated as subtraction when
     * the sum is applied.
     */
    public String pendingOperator = "+";

    public static final int DEFAULT_MODE = 0;

    /**
     * Loaded in onCreate and reused by updateTextStyles, so switching between bold and normal
     * keeps the same font.
     */
    private Typeface displayTypeface;

    /**
     * Splits a label such as "米(m)" at its opening parenthesis into the name "米" and the suffix
     * "m", dropping the closing ")". A label without a parenthesis hides the suffix view instead.
     */
    public static void setUnitLabels(TextView nameTv, TextView suffixTv, String unit) {
        String[] parts = unit.split("\\(");
        nameTv.setText(parts[0].trim());
        if (parts.length > 1) {
            suffixTv.setText(parts[1].replace(")", "").trim());
            suffixTv.setVisibility(View.VISIBLE);
        } else {
            suffixTv.setVisibility(View.GONE);
        }
    }

    /**
     * Converts the active row's typed value into the other row's unit and writes the result only
     * into the other row's display. The active row is left to refreshDisplay.
     */
    public final void updateResult() {
        String current = inputBuffer.toString();
        // An empty buffer shows "0" in the other row without converting. The buffer is empty right
        // after clear, and after plus or minus moves the number into pendingOperand.
        if (current.isEmpty()) {
            if (isTopActive) {
                binding.resultDisplay.setText("0");
            } else {
                binding.inputDisplay.setText("0");
            }
            return;
        }

        try {
            java.math.BigDecimal value = new java.math.BigDecimal(current);

            // 从当前激活行的单位换算到另一行的单位
            java.math.BigDecimal valueInCoreUnit = convertValue(value, isTopActive ? sourceUnit : targetUnit, isTopActive ? targetUnit : sourceUnit);

            // 消除多余的末尾0
            String cleanStr = (valueInCoreUnit.signum() == 0) ? "0" : valueInCoreUnit.stripTrailingZeros().toPlainString();

            if (isTopActive) {
                binding.resultDisplay.setText(cleanStr);
            } else {
                binding.inputDisplay.setText(cleanStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must equal one of the category names in convertValue and getUnitLabels. The default 长度
     * matches the initial 米/厘米 units; any other name leaves values unconverted and yields no unit
     * labels.
     */
    public String unitCategory = "长度";

    // 所有输入单位先转换为该分类下的“基准单位”，然后再转换为输出单位
    public final java.math.BigDecimal convertValue(java.math.BigDecimal value, String fromUnit, String toUnit) {
        java.math.BigDecimal newX = value;

        // 第一步：转为各类别内部默认基准单位 (Base Unit)
        switch (unitCategory) {
            case "长度": // 基准单位：米(m)
                // Every length label contains 米, so 千米, 分米, 厘米 and 毫米 must be tried before the
                // plain 米 branch, or they would be taken as metres.
                if (fromUnit.contains("千米")) newX = DecimalMath.multiply("1000", value);
                else if (fromUnit.contains("分米")) newX = value.divide(new java.math.BigDecimal("10"), 10, java.math.RoundingMode.HALF_UP);
                else if (fromUnit.contains("厘米")) newX = value.divide(new java.math.BigDecimal("100"), 10, java.math.RoundingMode.HALF_UP);
                else if (fromUnit.contains("毫米")) newX = value.divide(new java.math.BigDecimal("1000"), 10, java.math.RoundingMode.HALF_UP);
                else if (fromUnit.contains("米")) newX = value; // 米本身
                break;

            case "面积": // 基准单位：平方米(m²)
                // 平方米 can be tested second because 平方千米, 平方分米 and the rest do not contain the
                // substring 平方米; another character sits between 平方 and 米.
                if (fromUnit.contains("平方千米")) newX = DecimalMath.multiply("1000000", value);
                else if (fromUnit.contains("平方米")) newX = value; // 平方米本身
                else if (fromUnit.contains("平方分米")) newX = value.divide(new java.math.BigDecimal("100"), 10, java.math.RoundingMode.HALF_UP);
                else if (fromUnit.contains("平方厘米")) newX = value.divide(new java.math.BigDecimal("10000"), 10, java.math.RoundingMode.HALF_UP);
                else if (fromUnit.contains("平方毫米")) newX = value.divide(new java.math.BigDecimal("1000000"), 10, java.math.RoundingMode.HALF_UP);
                break;

            case "体积": // 基准单位：立方米(m³)
                if (fromUnit.contains("立方米")) newX = value;
                else if (fromUnit.contains("立方厘米") || fromUnit.contains("毫升")) newX = value.divide(new java.math.BigDecimal("1000000"), 10, java.math.RoundingMode.HALF_UP);
                else if (fromUnit.contains("立方分米") || fromUnit.contains("升")) newX = value.divide(new java.math.BigDecimal("1000"), 10, java.math.RoundingMode.HALF_UP);
                break;

            case "质量": // 基准单位：千克(kg)
                // 千克 and 毫克 are tested before 克 because both contain it. 吨 contains neither.
                if (fromUnit.contains("吨")) newX = DecimalMath.multiply("1000", value);
                else if (fromUnit.contains("千克")) newX = value; // 千克本身
                else if (fromUnit.contains("毫克")) newX = value.divide(new java.math.BigDecimal("1000000"), 10, java.math.RoundingMode.HALF_UP);
                else if (fromUnit.contains("克")) newX = value.divide(new java.math.BigDecimal("1000"), 10, java.math.RoundingMode.HALF_UP);
                break;

            case "速度": // 基准单位：米/秒(m/s)
                // The second pass divides by these same decimals, so a speed conversion between
                // two units uses the ratio of their factors.
                if (fromUnit.contains("千米/小时")) newX = DecimalMath.multiply("0.277778", value);
                else if (fromUnit.contains("英里/小时")) newX = DecimalMath.multiply("0.44704", value);
                else if (fromUnit.contains("节")) newX = DecimalMath.multiply("0.514444", value);
                else if (fromUnit.contains("米/秒")) newX = value;
                break;

            case "时间": // 基准单位：秒(s)
                // Year and month use fixed second counts, so 1 年 to 天 gives 31536000 / 86400 =
                // 365, and 1 月 gives 30.
                if (fromUnit.contains("年")) newX = DecimalMath.multiply("31536000", value);
                else if (fromUnit.contains("月")) newX = DecimalMath.multiply("2592000", value);
                else if (fromUnit.contains("周")) newX = DecimalMath.multiply("604800", value);
                else if (fromUnit.contains("天")) newX = DecimalMath.multiply("86400", value);
                else if (fromUnit.contains("小时")) newX = DecimalMath.multiply("3600", value);
                else if (fromUnit.contains("分钟")) newX = DecimalMath.multiply("60", value);
                else if (fromUnit.contains("秒")) newX = value;
                break;

            case "温度": // 基准单位：开尔文(K)
                // Celsius adds 273.15. Fahrenheit goes through (F - 32) × 5 / 9 + 273.15, so 212 ℉
                // becomes 373.15 K. Kelvin passes through unchanged.
                if (fromUnit.contains("摄氏度")) newX = value.add(new java.math.BigDecimal("273.15"));
                else if (fromUnit.contains("华氏度")) newX = DecimalMath.multiply("5", value.subtract(new java.math.BigDecimal("32"))).divide(new java.math.BigDecimal("9"), 10, java.math.RoundingMode.HALF_UP).add(new java.math.BigDecimal("273.15"));
                else if (fromUnit.contains("开尔文")) newX = value;
                break;

            case "功热能": // 基准单位：焦耳(J)
                if (fromUnit.contains("千焦")) newX = DecimalMath.multiply("1000", value);
                else if (fromUnit.contains("千卡")) newX = DecimalMath.multiply("4184", value);
                else if (fromUnit.contains("卡路里")) newX = DecimalMath.multiply("4.184", value);
                else if (fromUnit.contains("焦耳")) newX = value;
                break;

            case "压力": // 基准单位：帕斯卡(Pa)
                if (fromUnit.contains("千帕")) newX = DecimalMath.multiply("1000", value);
                else if (fromUnit.contains("兆帕")) newX = DecimalMath.multiply("1000000", value);
                else if (fromUnit.contains("标准大气压")) newX = DecimalMath.multiply("101325", value);
                else if (fromUnit.contains("帕斯卡")) newX = value;
                break;

            case "功率": // 基准单位：瓦(W)
                // 千瓦 and 兆瓦 come before the plain 瓦 branch, because both contain 瓦.
                if (fromUnit.contains("千瓦")) newX = DecimalMath.multiply("1000", value);
                else if (fromUnit.contains("兆瓦")) newX = DecimalMath.multiply("1000000", value);
                else if (fromUnit.contains("马力")) newX = DecimalMath.multiply("745.7", value);
                else if (fromUnit.contains("瓦")) newX = value;
                break;

            case "数据存储": // 基准单位：字节(B)
                // Storage steps are powers of 1024 (KB = 1024 B, MB = 1024² B, and so on), and 比特
                // divides by 8, so 8 bits make one byte. 字节 is tested last because 千字节 and the
                // other byte units contain it.
                if (fromUnit.contains("比特")) newX = value.divide(new java.math.BigDecimal("8"), 10, java.math.RoundingMode.HALF_UP);
                else if (fromUnit.contains("千字节")) newX = DecimalMath.multiply("1024", value);
                else if (fromUnit.contains("兆字节")) newX = DecimalMath.multiply("1048576", value);
                else if (fromUnit.contains("吉字节")) newX = DecimalMath.multiply("1073741824", value);
                else if (fromUnit.contains("太字节")) newX = DecimalMath.multiply("1099511627776", value);
                else if (fromUnit.contains("字节")) newX = value;
                break;

            case "力/能源": // 基准单位：牛顿(N)
                // 达因 scales by 0.00001 going in and by 100000 coming out, one dyne being 10⁻⁵ N.
                if (fromUnit.contains("千牛")) newX = DecimalMath.multiply("1000", value);
                else if (fromUnit.contains("兆牛")) newX = DecimalMath.multiply("1000000", value);
                else if (fromUnit.contains("达因")) newX = DecimalMath.multiply("0.00001", value);
                else if (fromUnit.contains("牛顿")) newX = value;
                break;

            case "密度": // 基准单位：千克/立方米(kg/m³)
                // Both gram-per-cubic-centimetre spellings share the factor 1000, so 1 克/毫升
                // becomes 1000 kg/m³.
                if (fromUnit.contains("克/立方厘米") || fromUnit.contains("克/毫升")) newX = DecimalMath.multiply("1000", value);
                else if (fromUnit.contains("千克/立方米")) newX = value;
                break;

            case "角度": // 基准单位：弧度(rad)
                // 弧度 and 百分度 both contain 度, so both are tested before the plain 度 branch.
                if (fromUnit.contains("弧度")) newX = value;
                else if (fromUnit.contains("百分度")) newX = DecimalMath.multiply("0.015708", value);
                else if (fromUnit.contains("度")) newX = DecimalMath.multiply("0.0174533", value);
                break;
        }

        // 第二步：从基准单位转换到最终输出单位 toUnit
        switch (unitCategory) {
            case "长度":
                // In the reverse pass, units larger than the base divide (to 10 places) and
                // smaller ones multiply. The base unit needs no branch because newX already holds
                // it, so 米 falls through unchanged.
                if (toUnit.contains("千米")) newX = newX.divide(new java.math.BigDecimal("1000"), 10, java.math.RoundingMode.HALF_UP);
                else if (toUnit.contains("分米")) newX = DecimalMath.multiply("10", newX);
                else if (toUnit.contains("厘米")) newX = DecimalMath.multiply("100", newX);
                else if (toUnit.contains("毫米")) newX = DecimalMath.multiply("1000", newX);
                break;
            case "面积":
                if (toUnit.contains("平方千米")) newX = newX.divide(new java.math.BigDecimal("1000000"), 10, java.math.RoundingMode.HALF_UP);
                else if (toUnit.contains("平方米")) newX = newX; // 平方米本身
                else if (toUnit.contains("平方分米")) newX = DecimalMath.multiply("100", newX);
                else if (toUnit.contains("平方厘米")) newX = DecimalMath.multiply("10000", newX);
                else if (toUnit.contains("平方毫米")) newX = DecimalMath.multiply("1000000", newX);
                break;
            case "体积":
                if (toUnit.contains("立方米")) newX = newX;
                else if (toUnit.contains("立方厘米") || toUnit.contains("毫升")) newX = DecimalMath.multiply("1000000", newX);
                else if (toUnit.contains("立方分米") || toUnit.contains("升")) newX = DecimalMath.multiply("1000", newX);
                break;
            case "质量":
                // 吨 divides by 1000 here. 千克 and 毫克 stay ahead of 克 for the same substring reason
                // as in the first pass.
                if (toUnit.contains("吨")) newX = newX.divide(new java.math.BigDecimal("1000"), 10, java.math.RoundingMode.HALF_UP);
                else if (toUnit.contains("千克")) newX = newX; // 千克本身
                else if (toUnit.contains("毫克")) newX = DecimalMath.multiply("1000000", newX);
                else if (toUnit.contains("克")) newX = DecimalMath.multiply("1000", newX);
                break;
            case "速度":
                if (toUnit.contains("千米/小时")) newX = newX.divide(new java.math.BigDecimal("0.277778"), 10, java.math.RoundingMode.HALF_UP);
                else if (toUnit.contains("英里/小时")) newX = newX.divide(new java.math.BigDecimal("0.44704"), 10, java.math.RoundingMode.HALF_UP);
                else if (toUnit.contains("节")) newX = newX.divide(new java.math.BigDecimal("0.514444"), 10, java.math.RoundingMode.HALF_UP);
                else if (toUnit.contains("米/秒")) newX = newX;
                break;
            case "时间":
                if (toUnit.contains("年")) newX = newX.divide(new java.math.BigDecimal("31536000"), 10, java.math.RoundingMode.HALF_UP);
                else if (toUnit.contains("月")) newX = newX.divide(new java.math.BigDecimal("2592000"), 10, java.math.RoundingMode.HALF_UP);
                else if (toUnit.contains("周")) newX = newX.divide(new java.math.BigDecimal("604800"), 10, java.math.RoundingMode.HALF_UP);
                else if (toUnit.contains("天")) newX = newX.divide(new java.math.BigDecimal("86400"), 10, java.math.RoundingMode.HALF_UP);
                else if (toUnit.contains("小时")) newX = newX.divide(new java.math.BigDecimal("3600"), 10, java.math.RoundingMode.HALF_UP);
                else if (toUnit.contains("分钟")) newX = newX.divide(new java.math.BigDecimal("60"), 10, java.math.RoundingMode.HALF_UP);
                else if (toUnit.contains("秒")) newX = newX;
                break;
            case "温度":
                // The Fahrenheit branch inverts the first pass with (K - 273.15) × 9 / 5 + 32, so
                // 298.15 K gives 77 ℉.
                if (toUnit.contains("摄氏度")) newX = newX.subtract(new java.math.BigDecimal("273.15"));
                else if (toUnit.contains("华氏度")) newX = DecimalMath.multiply("9", newX.subtract(new java.math.BigDecimal("273.15"))).divide(new java.math.BigDecimal("5"), 10, java.math.RoundingMode.HALF_UP).add(new java.math.BigDecimal("32"));
                else if (toUnit.contains("开尔文")) newX = newX;
                break;
            case "功热能":
                if (toUnit.contains("千焦")) newX = newX.divide(new java.math.BigDecimal("1000"), 10, java.math.RoundingMode.HALF_UP);
                else if (toUnit.contains("千卡")) newX = newX.divide(new java.math.BigDecimal("4184"), 10, java.math.RoundingMode.HALF_UP);
                else if (toUnit.contains("卡路里")) newX = newX.divide(new java.math.BigDecimal("4.184"), 10, java.math.RoundingMode.HALF_UP);
                else if (toUnit.contains("焦耳")) newX = newX;
                break;
            case "压力":
                if (toUnit.contains("千帕")) newX = newX.divide(new java.math.BigDecimal("1000"), 10, java.math.RoundingMode.HALF_UP);
                else if (toUnit.contains("兆帕")) newX = newX.divide(new java.math.BigDecimal("1000000"), 10, java.math.RoundingMode.HALF_UP);
                else if (toUnit.contains("标准大气压")) newX = newX.divide(new java.math.BigDecimal("101325"), 10, java.math.RoundingMode.HALF_UP);
                else if (toUnit.contains("帕斯卡")) newX = newX;
                break;
            case "功率":
                if (toUnit.contains("千瓦")) newX = newX.divide(new java.math.BigDecimal("1000"), 10, java.math.RoundingMode.HALF_UP);
                else if (toUnit.contains("兆瓦")) newX = newX.divide(new java.math.BigDecimal("1000000"), 10, java.math.RoundingMode.HALF_UP);
                else if (toUnit.contains("马力")) newX = newX.divide(new java.math.BigDecimal("745.7"), 10, java.math.RoundingMode.HALF_UP);
                else if (toUnit.contains("瓦")) newX = newX;
                break;
            // 比特 multiplies by 8 here, the reverse of the first pass, so 2 B gives 16 bit.
            case "数据存储":
                // 基准单位是字节，从字节转换到输出单位
                if (toUnit.contains("比特")) newX = DecimalMath.multiply("8", newX);
                else if (toUnit.contains("千字节")) newX = newX.divide(new java.math.BigDecimal("1024"), 10, java.math.RoundingMode.HALF_UP);
                else if (toUnit.contains("兆字节")) newX = newX.divide(new java.math.BigDecimal("1048576"), 10, java.math.RoundingMode.HALF_UP);
                else if (toUnit.contains("吉字节")) newX = newX.divide(new java.math.BigDecimal("1073741824"), 10, java.math.RoundingMode.HALF_UP);
                else if (toUnit.contains("太字节")) newX = newX.divide(new java.math.BigDecimal("1099511627776"), 10, java.math.RoundingMode.HALF_UP);
                else if (toUnit.contains("字节")) newX = newX;
                break;
            case "力/能源":
                if (toUnit.contains("千牛")) newX = newX.divide(new java.math.BigDecimal("1000"), 10, java.math.RoundingMode.HALF_UP);
                else if (toUnit.contains("兆牛")) newX = newX.divide(new java.math.BigDecimal("1000000"), 10, java.math.RoundingMode.HALF_UP);
                else if (toUnit.contains("达因")) newX = DecimalMath.multiply("100000", newX);
                else if (toUnit.contains("牛顿")) newX = newX;
                break;
            case "密度":
                // The reverse density step divides by 1000, so 2500 kg/m³ becomes 2.5 g/cm³.
                if (toUnit.contains("克/立方厘米") || toUnit.contains("克/毫升")) newX = newX.divide(new java.math.BigDecimal("1000"), 10, java.math.RoundingMode.HALF_UP);
                else if (toUnit.contains("千克/立方米")) newX = newX;
                break;
            case "角度":
                if (toUnit.contains("弧度")) newX = newX;
                else if (toUnit.contains("百分度")) newX = newX.divide(new java.math.BigDecimal("0.015708"), 10, java.math.RoundingMode.HALF_UP);
                else if (toUnit.contains("度")) newX = newX.divide(new java.math.BigDecimal("0.0174533"), 10, java.math.RoundingMode.HALF_UP);
                break;
        }

        // The result keeps whatever scale the last operation produced, such as 10 places after a
        // division. updateResult strips the trailing zeros for display.
        return newX;
    }

    /**
     * Returns the unit choices for unitCategory in display order. The category handler in onCreate
     * uses the second and third entries as the new default units, so reordering a list changes
     * those defaults. An unknown category yields an empty array.
     */
    public final String[] getUnitLabels() {
        switch (unitCategory) {
            case "长度":
                return new String[]{"千米(km)", "米(m)", "分米(dm)", "厘米(cm)", "毫米(mm)"};
            case "面积":
                return new String[]{"平方千米(km²)", "平方米(m²)", "平方分米(dm²)", "平方厘米(cm²)", "平方毫米(mm²)"};
            case "体积":
                return new String[]{"立方米(m³)", "立方分米(dm³)", "立方厘米(cm³)", "毫升(mL)", "升(L)"};
            case "质量":
                return new String[]{"吨(t)", "千克(kg)", "克(g)", "毫克(mg)"};
            case "速度":
                return new String[]{"米/秒(m/s)", "千米/小时(km/h)", "英里/小时(mph)", "节(kn)"};
            case "时间":
                return new String[]{"年(y)", "月(mon)", "周(w)", "天(d)", "小时(h)", "分钟(min)", "秒(s)"};
            case "温度":
                return new String[]{"摄氏度(℃)", "华氏度(℉)", "开尔文(K)"};
            case "功热能":
                return new String[]{"焦耳(J)", "千焦(kJ)", "卡路里(cal)", "千卡(kcal)"};
            case "压力":
                return new String[]{"帕斯卡(Pa)", "千帕(kPa)", "兆帕(MPa)", "标准大气压(atm)"};
            case "功率":
                return new String[]{"瓦(W)", "千瓦(kW)", "兆瓦(MW)", "马力(hp)"};
            case "数据存储":
                return new String[]{"比特(bit)", "字节(B)", "千字节(KB)", "兆字节(MB)", "吉字节(GB)", "太字节(TB)"};
            case "力/能源":
                return new String[]{"牛顿(N)", "千牛(kN)", "兆牛(MN)", "达因(dyn)"};
            case "密度":
                return new String[]{"千克/立方米(kg/m³)", "克/立方厘米(g/cm³)", "克/毫升(g/mL)"};
            case "角度":
                return new String[]{"度(°)", "弧度(rad)", "百分度(gon)"};
            default:
                return new String[]{};
        }
    }

    /**
     * Opens an OptionsScreen titled 选择单位 listing the current category's labels, and passes along
     * the active row's current unit. The callback looks up the chosen title's index in labels and
     * stores that label as the active row's unit. It then updates that row's name and suffix and
     * recomputes the other row, leaving the buffer unchanged.
     */
    public final void showUnitPicker() {
        ArrayList<OptionItem> options = new ArrayList<>();
        String[] labels = getUnitLabels();

        for (String unit : labels) {
            OptionItem item = new OptionItem(unit);
            item.title = unit;
            item.position = -1;
            options.add(item);
        }

        OptionsScreen dialog = new OptionsScreen(self, options, isTopActive ? sourceUnit : targetUnit, "选择单位", option -> {
            int position = java.util.Arrays.asList(labels).indexOf(option.title);
            if (isTopActive) {
                sourceUnit = labels[position];
                setUnitLabels(binding.sourceName, binding.sourceSuffix, sourceUnit);
            } else {
                targetUnit = labels[position];
                setUnitLabels(binding.targetName, binding.targetSuffix, targetUnit);
            }
            updateResult();
        });

        dialog.show();
    }

    /**
     * Redraws only the active row, showing the buffer, or "0" if it is empty. A pending operand
     * and operator are shown in front of it, so a pending 12 with "-" and an empty buffer shows
     * "12 - 0". The method also reapplies the active and inactive styles.
     */
    public final void refreshDisplay() {
        // 输入为空时显示 0
        String currentInput = inputBuffer.length() > 0 ? inputBuffer.toString() : "0";

        String displayStr = currentInput;

        if (hasPendingOperand && pendingOperand != null) {
            String operandStr = (pendingOperand.signum() == 0) ? "0" : pendingOperand.stripTrailingZeros().toPlainString();
            displayStr = operandStr + " " + pendingOperator + " " + currentInput;
        }

        if (isTopActive) {
            binding.inputDisplay.setText(displayStr);
        } else {
            binding.resultDisplay.setText(displayStr);
        }

        updateTextStyles();
    }

    /**
     * Handles the sixteen keypad buttons registered in onCreate. Clear, backspace, plus and minus
     * are recognised by view id; any other button appends its own label text, so those keys depend
     * on their captions. Every path without an early return ends by redrawing the active row and
     * then recomputing the other one.
     */
    @Override
    public void onClick(View v) {
        // Only MaterialButton clicks are handled, because the key's value is read from its text.
        if (!(v instanceof MaterialButton)) return;
        String text = ((MaterialButton) v).getText().toString();

        if (v.getId() == R.id.clearButton) {
            // Clear drops the typed text and any pending operand but keeps pendingOperator, the
            // units and the active row.
            inputBuffer.setLength(0);
            pendingOperand = null;
            hasPendingOperand = false;
        } else if (v.getId() == R.id.backspaceButton) {
            // Backspace on an empty buffer does nothing; it does not undo a pending plus or minus.
            if (inputBuffer.length() > 0) {
                inputBuffer.deleteCharAt(inputBuffer.length() - 1);
            }
        } else if (v.getId() == R.id.plusButton || v.getId() == R.id.minusButton) {
            // An operator is accepted only when a number has been typed and no operator is
            // pending, so pressing + twice, or + on an empty buffer, is ignored. The typed number
            // moves into pendingOperand and the buffer is cleared for the second number.
            if (inputBuffer.length() > 0 && !hasPendingOperand) {
                try {
                    pendingOperand = new java.math.BigDecimal(inputBuffer.toString());
                    hasPendingOperand = true;
                    inputBuffer.setLength(0);
                    pendingOperator = (v.getId() == R.id.plusButton) ? "+" : "-";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The early return skips the redraw, which is not needed because nothing changed.
            if (text.equals(".") && inputBuffer.toString().contains(".")) return; // 不重复输入小数点
            inputBuffer.append(text);

            // 如果按下了数字并且存在加减运算，则立即进行运算并重置状态
            if (hasPendingOperand && inputBuffer.length() > 0) {
                try {
                    java.math.BigDecimal current = new java.math.BigDecimal(inputBuffer.toString());
                    java.math.BigDecimal mathResult;
                    if (pendingOperator.equals("+")) {
                        mathResult = pendingOperand.add(current);
                    } else {
                        mathResult = pendingOperand.subtract(current);
                    }
                    
                    // 将结果作为初始值，准备接收后续输入
                    inputBuffer.setLength(0);
                    // Zero becomes "0", and other results lose their trailing zeros in plain
                    // notation, so 1.5 + 1.5 puts "3" in the buffer rather than "3.0".
                    String cleanStr = (mathResult.signum() == 0) ? "0" : mathResult.stripTrailingZeros().toPlainString();
                    inputBuffer.append(cleanStr);
                    
                    // 结束挂起状态
                    pendingOperand = null;
                    hasPendingOperand = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // refreshDisplay fills the active row and updateResult fills the other, so each call
        // writes a different display.
        refreshDisplay();
        updateResult();
    }

    /**
     * Makes the active row bold with one theme colour and the other row normal weight with a
     * second colour, swapping them when the active row changes. Both colours are resolved from
     * theme attributes, with black passed as the fallback.
     */
    public final void updateTextStyles() {
        // Input Display Style
        binding.inputDisplay.setTextColor(isTopActive ?
                CommonUtils.resolveIntAttr(self, 2130970033, Color.BLACK) :
                CommonUtils.resolveIntAttr(self, 2130970067, Color.BLACK));
        binding.inputDisplay.setTypeface(displayTypeface, isTopActive ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);

        // Result Display Style
        binding.resultDisplay.setTextColor(isTopActive ?
                CommonUtils.resolveIntAttr(self, 2130970067, Color.BLACK) :
                CommonUtils.resolveIntAttr(self, 2130970033, Color.BLACK));
        binding.resultDisplay.setTypeface(displayTypeface, isTopActive ? android.graphics.Typeface.NORMAL : android.graphics.Typeface.BOLD);
    }

    /**
     * Inflates the layout and looks up every required view, throwing an exception that names the
     * first missing one. Only when all views are found does it build the binding, set the content
     * view, draw the initial state and attach the listeners.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(2131558693, null, false);

        // 查找布局中的各个视图，缺少任何一个即抛出异常
        int missingId;
        // The labelled block lets a failed lookup break out while missingId still holds the id
        // being looked for. That is why missingId is set before each lookup; the code after the
        // block runs only after such a break.
        missing: {
            missingId = 2131362136;
            MaterialButton button0 = (MaterialButton) ViewFinder.findChildView(rootView, missingId);
            if (button0 == null) break missing;
            missingId = 2131362137;
            MaterialButton button1 = (MaterialButton) ViewFinder.findChildView(rootView, missingId);
            if (button1 == null) break missing;
            missingId = 2131362138;
            MaterialButton button2 = (MaterialButton) ViewFinder.findChildView(rootView, missingId);
            if (button2 == null) break missing;
            missingId = 2131362139;
            MaterialButton button3 = (MaterialButton) ViewFinder.findChildView(rootView, missingId);
            if (button3 == null) break missing;
            missingId = 2131362140;
            MaterialButton button4 = (MaterialButton) ViewFinder.findChildView(rootView, missingId);
            if (button4 == null) break missing;
            missingId = 2131362141;
            MaterialButton button5 = (MaterialButton) ViewFinder.findChildView(rootView, missingId);
            if (button5 == null) break missing;
            missingId = 2131362142;
            MaterialButton button6 = (MaterialButton) ViewFinder.findChildView(rootView, missingId);
            if (button6 == null) break missing;
            missingId = 2131362143;
            MaterialButton button7 = (MaterialButton) ViewFinder.findChildView(rootView, missingId);
            if (button7 == null) break missing;
            missingId = 2131362144;
            MaterialButton button8 = (MaterialButton) ViewFinder.findChildView(rootView, missingId);
            if (button8 == null) break missing;
            missingId = 2131362145;
            MaterialButton button9 = (MaterialButton) ViewFinder.findChildView(rootView, missingId);
            if (button9 == null) break missing;
            missingId = 2131362146;
            MaterialButton button10 = (MaterialButton) ViewFinder.findChildView(rootView, missingId);
            if (button10 == null) break missing;
            missingId = 2131362166;
            MaterialButton clearButton = (MaterialButton) ViewFinder.findChildView(rootView, missingId);
            if (clearButton == null) break missing;
            missingId = 2131362174;
            MaterialButton backspaceButton = (MaterialButton) ViewFinder.findChildView(rootView, missingId);
            if (backspaceButton == null) break missing;
            missingId = 2131362178;
            MaterialButton otherButton = (MaterialButton) ViewFinder.findChildView(rootView, missingId);
            if (otherButton == null) break missing;
            missingId = 2131362191;
            MaterialButton minusButton = (MaterialButton) ViewFinder.findChildView(rootView, missingId);
            if (minusButton == null) break missing;
            missingId = 2131362200;
            MaterialButton plusButton = (MaterialButton) ViewFinder.findChildView(rootView, missingId);
            if (plusButton == null) break missing;
            missingId = 2131363249;
            // This container and three others below are only checked for presence; they are not
            // passed to the binding.
            if ((GridLayout) ViewFinder.findChildView(rootView, missingId) == null) break missing;
            missingId = 2131363349;
            LinearLayout targetLayout = (LinearLayout) ViewFinder.findChildView(rootView, missingId);
            if (targetLayout == null) break missing;
            missingId = 2131363350;
            TextView targetSuffix = (TextView) ViewFinder.findChildView(rootView, missingId);
            if (targetSuffix == null) break missing;
            missingId = 2131363351;
            TextView targetName = (TextView) ViewFinder.findChildView(rootView, missingId);
            if (targetName == null) break missing;
            missingId = 2131363352;
            if ((LinearLayout) ViewFinder.findChildView(rootView, missingId) == null) break missing;
            missingId = 2131363353;
            TextView resultDisplay = (TextView) ViewFinder.findChildView(rootView, missingId);
            if (resultDisplay == null) break missing;
            missingId = 2131364469;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildView(rootView, missingId);
            if (toolbar == null) break missing;
            missingId = 2131364789;
            LinearLayout categoryLayout = (LinearLayout) ViewFinder.findChildView(rootView, missingId);
            if (categoryLayout == null) break missing;
            missingId = 2131364791;
            TextView categoryLabel = (TextView) ViewFinder.findChildView(rootView, missingId);
            if (categoryLabel == null) break missing;
            missingId = 2131364802;
            if ((LinearLayout) ViewFinder.findChildView(rootView, missingId) == null) break missing;
            missingId = 2131364813;
            LinearLayout sourceLayout = (LinearLayout) ViewFinder.findChildView(rootView, missingId);
            if (sourceLayout == null) break missing;
            missingId = 2131364814;
            TextView sourceSuffix = (TextView) ViewFinder.findChildView(rootView, missingId);
            if (sourceSuffix == null) break missing;
            missingId = 2131364815;
            TextView sourceName = (TextView) ViewFinder.findChildView(rootView, missingId);
            if (sourceName == null) break missing;
            missingId = 2131364816;
            if ((LinearLayout) ViewFinder.findChildView(rootView, missingId) == null) break missing;
            missingId = 2131364817;
            TextView inputDisplay = (TextView) ViewFinder.findChildView(rootView, missingId);
            if (inputDisplay == null) break missing;

            // The root view is cast straight to ConstraintLayout, so the inflated layout's top
            // element has to be one.
            ConstraintLayout root = (ConstraintLayout) rootView;
            binding = new UnitConverterBinding(root, button0, button1, button2, button3, button4, button5,
                    button6, button7, button8, button9, button10, clearButton, backspaceButton, otherButton,
                    minusButton, plusButton, targetLayout, targetSuffix, targetName, resultDisplay, toolbar,
                    categoryLayout, categoryLabel, sourceLayout, sourceSuffix, sourceName, inputDisplay);
            setContentView(root);

            // Setup Display Fonts
            displayTypeface = Typeface.createFromAsset(getAssets(), "fonts/Mitype2019-70.ttf");
            // Typeface.createFromAsset throws a RuntimeException if the asset cannot be read, so
            // the font file must be present in the app's assets.
            binding.inputDisplay.setTypeface(displayTypeface);
            binding.resultDisplay.setTypeface(displayTypeface);

            // Toolbar
            binding.toolbar.setTitle("单位换算");

            // Category Text
            binding.categoryLabel.setText(unitCategory);

            // Initial Setup for Top Active Mode
            setUnitLabels(binding.sourceName, binding.sourceSuffix, sourceUnit);
            // The initial labels come from the field defaults, which belong to the default 长度
            // category.
            setUnitLabels(binding.targetName, binding.targetSuffix, targetUnit);

            // Both rows start at "0", with an empty buffer and the top row active.
            binding.inputDisplay.setText("0");
            binding.resultDisplay.setText("0");

            updateTextStyles();

            // Listeners
            binding.toolbar.setNavigationOnClickListener(v -> finish());

            // Every menu item click is reported as handled, and no action is taken.
            binding.toolbar.setOnMenuItemClickListener(item -> {
                return true;
            });

            binding.button0.setOnClickListener(this);
            binding.button1.setOnClickListener(this);
            binding.button2.setOnClickListener(this);
            binding.button3.setOnClickListener(this);
            binding.button4.setOnClickListener(this);
            binding.button5.setOnClickListener(this);
            binding.button6.setOnClickListener(this);
            binding.button7.setOnClickListener(this);
            binding.button8.setOnClickListener(this);
            binding.button9.setOnClickListener(this);
            binding.button10.setOnClickListener(this);
            binding.buttonClear.setOnClickListener(this);
            binding.buttonBackspace.setOnClickListener(this);
            binding.buttonOther.setOnClickListener(this);
            binding.buttonMinus.setOnClickListener(this);
            binding.buttonPlus.setOnClickListener(this);

            // Choosing a category resets the screen. The new default units are the category's
            // second and third labels (米 and 分米 for 长度), and the buffer, pending operand and
            // operator are cleared. A category with fewer than three labels keeps the previous
            // units.
            binding.categoryLayout.setOnClickListener(v -> {
                CategoryDialog dialog = new CategoryDialog(self, cat -> {
                    unitCategory = cat;
                    binding.categoryLabel.setText(cat);

                    // Reset units in new category
                    String[] newLabels = getUnitLabels();
                    if (newLabels.length >= 3) {
                        sourceUnit = newLabels[1]; // Second unit of the category
                        targetUnit = newLabels[2]; // Third unit of the category
                    }

                    setUnitLabels(binding.sourceName, binding.sourceSuffix, sourceUnit);
                    setUnitLabels(binding.targetName, binding.targetSuffix, targetUnit);
                    
                    // 清空当前的数字输入和运算状态
                    inputBuffer.setLength(0);
                    pendingOperand = null;
                    hasPendingOperand = false;
                    pendingOperator = "+";

                    // updateResult runs first and writes "0" to the other row, since the buffer
                    // was just emptied. refreshDisplay then writes "0" to the active row and
                    // restyles both rows.
                    updateResult();
                    refreshDisplay();
                });
                dialog.show();
            });

            // Tapping a unit row makes it active before the picker opens, so the picker edits that
            // row's unit.
            binding.sourceLayout.setOnClickListener(v -> {
                isTopActive = true;
                updateTextStyles();
                showUnitPicker();
            });

            binding.targetLayout.setOnClickListener(v -> {
                isTopActive = false;
                updateTextStyles();
                showUnitPicker();
            });

            // Tapping a display switches the active row without clearing the buffer, so the same
            // digits are read in the other row's unit. For example, typing 5 on top (米 to 厘米)
            // shows 500 below. Tapping the bottom display then turns the top into 0.05, while the
            // bottom still shows 500 until the next key press redraws it.
            binding.inputDisplay.setOnClickListener(v -> {
                isTopActive = true;
                updateTextStyles();
                updateResult();
            });

            // Same as the handler above, for the bottom row.
            binding.resultDisplay.setOnClickListener(v -> {
                isTopActive = false;
                updateTextStyles();
                updateResult();
            });
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the reference to the binding and its views once the activity is destroyed.
        binding = null;
    }
}
