/*
 * Receives results from the calculator's option lists and number dialogs, writes each one into a
 * field of WorkValueCalculatorActivity, and then mirrors it into a binding view as display text.
 * The mode set by WorkValueClickListener picks the target field. Option picks and typed numbers
 * arrive through separate methods.
 */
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
    /**
     * WorkValueClickListener uses modes 0 and 1 with option lists, which call onSelect, and modes
     * 2 and 3 with input dialogs, which call onInput.
     */
    public final int mode; // 0 education, 1 environment, 2 expense, 3 income
    public final WorkValueCalculatorActivity activity;

    public WorkValuePickerCallback(WorkValueCalculatorActivity workValueCalculatorActivity, int mode) {
        this.mode = mode;
        this.activity = workValueCalculatorActivity;
    }

    @Override
    public void onSelect(OptionItem optionItem) {
        String title = optionItem.title;
        WorkValueCalculatorActivity workValueCalculatorActivity = this.activity;
        // Only 0 is tested, so any other mode, 1 included, writes environment.
        switch (this.mode) {
            case 0:
                workValueCalculatorActivity.education = title;
                workValueCalculatorActivity.binding.subtitleView.setText(title);
                return;
            default:
                workValueCalculatorActivity.environment = title;
                ((TextView) workValueCalculatorActivity.binding.tabsView).setText(title);
                return;
        }
    }

    @Override
    public void onInput(String input) {
        WorkValueCalculatorActivity workValueCalculatorActivity = this.activity;
        switch (this.mode) {
            case 2:
                try {
                    // Text that is not a number, including an empty string, throws here and leaves
                    // both the field and the label unchanged.
                    double expense = Double.parseDouble(input);
                    workValueCalculatorActivity.monthlyExpense = expense;
                    // %.0f rounds for display, so 1234.6 shows as "1235元" while the field keeps
                    // 1234.6.
                    workValueCalculatorActivity.binding.summaryView.setText(String.format("%.0f元", expense));
                    return;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return;
                }
            // Mode 3 and any other unmatched mode land here and set monthlyIncome.
            default:
                try {
                    double income = Double.parseDouble(input);
                    workValueCalculatorActivity.monthlyIncome = income;
                    ((TextView) workValueCalculatorActivity.binding.spacerView).setText(String.format("%.0f元", income));
                    return;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
