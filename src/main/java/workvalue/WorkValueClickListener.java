/*
 * Handles taps on the work-value calculator screen. Each button gets its own listener instance,
 * and the fixed action code on that instance picks the behavior. Number fields open a text-input
 * dialog and choice fields open an option list, and each hands over a WorkValuePickerCallback
 * whose mode tells it which activity field to fill. The calculate action reads those fields back
 * and reports the first one still missing. Only when all four are set does it pass every input to
 * WorkValueResultActivity as Intent extras. All state lives on the activity, so the listener holds
 * only the action code and the activity reference.
 */
package workvalue;

import app.ThemedActivity;
import app.selection.OptionItem;
import app.ui3.DialogManager;
import app.ui3.OptionsScreen;

import android.content.Intent;
import android.view.View;

import com.elderex.toolbox.functions.workvalue.WorkValueCalculatorActivity;
import com.elderex.toolbox.functions.workvalue.WorkValueResultActivity;

import java.util.ArrayList;

/**
 * 点击监听器
 */
public final class WorkValueClickListener implements View.OnClickListener {
    /**
     * The value is fixed at construction, and any value outside 0 to 4 runs the calculate branch.
     */
    public final int action; // 0 back, 1 income, 2 expense, 3 education, 4 environment, other calculate
    public final WorkValueCalculatorActivity activity;

    public WorkValueClickListener(WorkValueCalculatorActivity workValueCalculatorActivity, int action) {
        this.action = action;
        this.activity = workValueCalculatorActivity;
    }

    @Override
    public final void onClick(View view) {
        WorkValueCalculatorActivity workValueCalculatorActivity = this.activity;
        switch (this.action) {
            case 0:
                // Back just finishes the activity, and nothing is validated first.
                workValueCalculatorActivity.finish();
                return;
            case 1: {
                DialogManager dialogManager = DialogManager.getInstance();
                ThemedActivity themedActivity = workValueCalculatorActivity.self;
                double income = workValueCalculatorActivity.monthlyIncome;
                // 未填写时输入框留空
                String initial = income > 0.0d ? String.valueOf((int) income) : "";
                // Mode 3 makes the callback's default input branch write monthlyIncome and its
                // label.
                WorkValuePickerCallback callback = new WorkValuePickerCallback(workValueCalculatorActivity, 3);
                dialogManager.getClass();
                DialogManager.showDelayedDialog(themedActivity, "月收入", "请输入月收入（元）", initial, true,
                        "请输入税前工资总额，包含各项补贴", callback);
                return;
            }
            case 2: {
                DialogManager dialogManager = DialogManager.getInstance();
                ThemedActivity themedActivity = workValueCalculatorActivity.self;
                double expense = workValueCalculatorActivity.monthlyExpense;
                String initial = expense > 0.0d ? String.valueOf((int) expense) : "";
                // Mode 2 sends the parsed number to monthlyExpense instead.
                WorkValuePickerCallback callback = new WorkValuePickerCallback(workValueCalculatorActivity, 2);
                dialogManager.getClass();
                DialogManager.showDelayedDialog(themedActivity, "生活成本", "请输入月生活成本（元）", initial, true,
                        "包含房租、日常开销等必要支出", callback);
                return;
            }
            case 3: {
                ArrayList<OptionItem> options = new ArrayList<>();
                // The chosen option's title string becomes the stored education value, so these
                // labels are what the result screen receives.
                String[] titles = {"博士", "硕士", "本科", "大专", "高中/中专", "初中及以下"};
                for (int index = 0; index < 6; index++) {
                    String title = titles[index];
                    OptionItem optionItem = new OptionItem(title);
                    optionItem.title = title;
                    options.add(optionItem);
                }
                // The current education string is passed to the option screen, and mode 0 makes
                // the callback store the pick in education.
                new OptionsScreen(workValueCalculatorActivity.self, options, workValueCalculatorActivity.education,
                        "选择学历", new WorkValuePickerCallback(workValueCalculatorActivity, 0)).show();
                return;
            }
            case 4: {
                ArrayList<OptionItem> options = new ArrayList<>();
                String[] titles = {"自由舒适或居家办公", "正常环境", "开放办公室", "令人抑郁", "车间/工厂",
                        "对健康有害或有威胁"};
                for (int index = 0; index < 6; index++) {
                    String title = titles[index];
                    OptionItem optionItem = new OptionItem(title);
                    optionItem.title = title;
                    options.add(optionItem);
                }
                // Mode 1 is handled by the callback's default select branch, which stores the pick
                // in environment.
                new OptionsScreen(workValueCalculatorActivity.self, options, workValueCalculatorActivity.environment,
                        "选择工作环境", new WorkValuePickerCallback(workValueCalculatorActivity, 1)).show();
                return;
            }
            default:
                // The checks run in a fixed order and stop at the first failure, so with income 0
                // and no education only the income prompt appears. Negative amounts fail the same
                // way as zero.
                if (workValueCalculatorActivity.monthlyIncome <= 0.0d) {
                    DialogManager dialogManager = DialogManager.getInstance();
                    ThemedActivity themedActivity = workValueCalculatorActivity.self;
                    String title = "提示";
                    String message = "请输入月收入";
                    dialogManager.getClass();
                    DialogManager.showOkDialog(themedActivity, title, message);
                } else if (workValueCalculatorActivity.monthlyExpense <= 0.0d) {
                    DialogManager dialogManager = DialogManager.getInstance();
                    ThemedActivity themedActivity = workValueCalculatorActivity.self;
                    String title = "提示";
                    String message = "请输入生活成本";
                    dialogManager.getClass();
                    DialogManager.showOkDialog(themedActivity, title, message);
                } else if (workValueCalculatorActivity.education.isEmpty()) {
                    DialogManager dialogManager = DialogManager.getInstance();
                    ThemedActivity themedActivity = workValueCalculatorActivity.self;
                    String title =  "提示";
                    String message = "请选择学历";
                    dialogManager.getClass();
                    DialogManager.showOkDialog(themedActivity, title, message);
                } else if (workValueCalculatorActivity.environment.isEmpty()) {
                    DialogManager dialogManager = DialogManager.getInstance();
                    ThemedActivity themedActivity = workValueCalculatorActivity.self;
                    String title = "提示";
                    String message = "请选择工作环境";
                    dialogManager.getClass();
                    DialogManager.showOkDialog(themedActivity, title, message);
                } else {
                    // This is reached only when all four checks pass. Hours, commute and working
                    // days come from the sliders and are not checked here.
                    Intent intent = new Intent(workValueCalculatorActivity, WorkValueResultActivity.class);
                    // The extra keys differ from the field names, so the result activity must read
                    // salary, livingCost, workHours, commuteTime, workDays, education and
                    // workEnvironment.
                    intent.putExtra("salary", workValueCalculatorActivity.monthlyIncome);
                    intent.putExtra("livingCost", workValueCalculatorActivity.monthlyExpense);
                    intent.putExtra("workHours", workValueCalculatorActivity.workHoursPerDay);
                    intent.putExtra("commuteTime", workValueCalculatorActivity.commuteMinutes);
                    intent.putExtra("workDays", workValueCalculatorActivity.workDaysPerMonth);
                    intent.putExtra("education", workValueCalculatorActivity.education);
                    intent.putExtra("workEnvironment", workValueCalculatorActivity.environment);
                    workValueCalculatorActivity.startActivity(intent);
                }
                return;
        }
    }
}
