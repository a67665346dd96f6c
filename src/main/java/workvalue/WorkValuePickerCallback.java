package workvalue;

import app.selection.OptionItem;
import app.selection.OptionSelectListener;
import app.ui3.StringCallback;

import android.widget.TextView;

import com.elderex.toolbox.functions.workvalue.WorkValueCalculatorActivity;

/**
 * 选择器 / 输入回调
 */
public final class WorkValuePickerCallback implements OptionSelectListener, StringCallback {
    public final int mode; // 0 education, 1 environment, 2 expense, 3 income
    public final WorkValueCalculatorActivity activity;

    /**
     * One instance per field. Modes 0 and 1 arrive through onSelect, modes 2 and 3 through
     * onInput.
     */
    public WorkValuePickerCallback(WorkValueCalculatorActivity workValueCalculatorActivity, int i) {
        this.mode = i;
        this.activity = workValueCalculatorActivity;
    }

    @Override
    public void onSelect(OptionItem optionItem) {
        String str = optionItem.title;
        WorkValueCalculatorActivity workValueCalculatorActivity = this.activity;
        // Only 0 is tested, so any other mode, including the input modes, writes environment.
        switch (this.mode) {
            case 0:
                workValueCalculatorActivity.education = str;
                workValueCalculatorActivity.binding.subtitleView.setText(str);
                return;
            default:
                workValueCalculatorActivity.environment = str;
                ((TextView) workValueCalculatorActivity.binding.tabsView).setText(str);
                return;
        }
    }

    @Override
    public void onInput(String str) {
        WorkValueCalculatorActivity workValueCalculatorActivity = this.activity;
        switch (this.mode) {
            case 2:
                try {
                    // Unparsable text leaves the previous value and label untouched. Negative
                    // numbers parse and are stored, and only the calculate check rejects them.
                    double parseDouble = Double.parseDouble(str);
                    workValueCalculatorActivity.monthlyExpense = parseDouble;
                    // The label rounds while the field keeps decimals, e.g. 3500.6 shows "3501元".
                    workValueCalculatorActivity.binding.summaryView.setText(String.format("%.0f元", parseDouble));
                    return;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return;
                }
            // Covers mode 3 and any other unlisted mode.
            default:
                try {
                    double parseDouble2 = Double.parseDouble(str);
                    workValueCalculatorActivity.monthlyIncome = parseDouble2;
                    ((TextView) workValueCalculatorActivity.binding.spacerView).setText(String.format("%.0f元", parseDouble2));
                    return;
                } catch (NumberFormatException e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
