/*
 * Lets the user pick dates and shows either the whole-day gap between two of them or a base date
 * shifted by a typed number of days. onCreate inflates the layout and checks every required view.
 * It then wraps the kept views in the binding and only after that wires listeners, so every later
 * method assumes binding is set. showDatePicker passes its DateCalcOption into the picker's
 * confirm listener. startDate, endDate and baseDate are public and not assigned in this class;
 * showDayDifference and updateResultDate read them and do nothing while a needed value is missing.
 */
package com.elderex.toolbox.functions.days;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.ThemedActivity;
import app.binding.ActivityFunctionDaysBinding;
import app.days.DateCalcClickListener;
import app.days.DateCalcOption;
import app.report.ErrorReporter;
import app.menstrual.ui.MenstrualDatePickerListener;
import app.brateno.FunctionTextWatcher;
import app.task.AppBarOffsetListener;
import app.theme2.CommonUtils;
import views.ViewFinder;

public class DateCalculatorActivity extends ThemedActivity {
    public static final int INITIAL_VALUE = 0;

    /**
     * Set once onCreate has found every required view and cleared in onDestroy; the update methods
     * dereference it without a null check, so they may only run between those two points.
     */
    public ActivityFunctionDaysBinding binding;

    // 日期选择相关
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    /**
     * One half of the pair for showDayDifference, which needs both non-null; which of the two is
     * earlier does not matter because the gap is taken as an absolute value.
     */
    public Date startDate;
    public Date endDate;
    /**
     * The date that updateResultDate shifts; while it is null, a typed day count is ignored.
     */
    public Date baseDate;

    @Override
    public final boolean shouldApplyTheme() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; it becomes the content view only after every lookup below
        // succeeds.
        View view = getLayoutInflater().inflate(2131558499, null, false);
        // 逐个查找必需的视图，缺失时抛出异常并报告缺失的 ID
        int missingId = 2131361955;
        // missingId is moved to each ID just before its lookup, so when a lookup returns null the
        // chain falls through with missingId naming the first missing view. The CardViews and
        // TextInputLayouts are only checked for presence and are not kept in the binding.
        AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(view, 2131361955);
        if (appBarLayout != null) {
            missingId = 2131362270;
            TextInputEditText firstEdit = (TextInputEditText) ViewFinder.findChildViewById(view, 2131362270);
            if (firstEdit != null) {
                missingId = 2131362271;
                if ((TextInputLayout) ViewFinder.findChildViewById(view, 2131362271) != null) {
                    missingId = 2131362557;
                    if ((CardView) ViewFinder.findChildViewById(view, 2131362557) != null) {
                        missingId = 2131362558;
                        TextView firstResult = (TextView) ViewFinder.findChildViewById(view, 2131362558);
                        if (firstResult != null) {
                            missingId = 2131362559;
                            if ((CardView) ViewFinder.findChildViewById(view, 2131362559) != null) {
                                missingId = 2131362560;
                                TextView secondResult = (TextView) ViewFinder.findChildViewById(view, 2131362560);
                                if (secondResult != null) {
                                    missingId = 2131362579;
                                    TextInputEditText secondEdit = (TextInputEditText) ViewFinder.findChildViewById(view, 2131362579);
                                    if (secondEdit != null) {
                                        missingId = 2131362580;
                                        if ((TextInputLayout) ViewFinder.findChildViewById(view, 2131362580) != null) {
                                            missingId = 2131362706;
                                            TextInputEditText thirdEdit = (TextInputEditText) ViewFinder.findChildViewById(view, 2131362706);
                                            if (thirdEdit != null) {
                                                missingId = 2131362707;
                                                if ((TextInputLayout) ViewFinder.findChildViewById(view, 2131362707) != null) {
                                                    missingId = 2131364230;
                                                    TextInputEditText fourthEdit = (TextInputEditText) ViewFinder.findChildViewById(view, 2131364230);
                                                    if (fourthEdit != null) {
                                                        missingId = 2131364231;
                                                        if ((TextInputLayout) ViewFinder.findChildViewById(view, 2131364231) != null) {
                                                            missingId = 2131364469;
                                                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                                                            if (toolbar != null) {
                                                                // The cast assumes the inflated root is a
                                                                // CoordinatorLayout; this point is reached only when
                                                                // every lookup above returned a view.
                                                                CoordinatorLayout root = (CoordinatorLayout) view;
                                                                binding = new ActivityFunctionDaysBinding(root, appBarLayout, firstEdit,
                                                                        firstResult, secondResult, secondEdit, thirdEdit, fourthEdit, toolbar);
                                                                setContentView(root);

                                                                // 设置状态栏
                                                                ImmersionBar immersionBar = ImmersionBar.with(this);
                                                                // Both bars get the bgColor theme attribute, with
                                                                // white passed as the default. Dark status-bar font
                                                                // and dark navigation icons are requested only when
                                                                // darkMode is off, each with 0.2F as the second
                                                                // argument.
                                                                int statusBarColor = CommonUtils.resolveIntAttr(self, R.attr.bgColor, android.graphics.Color.WHITE);
                                                                immersionBar.getBarParams().navigationBarColor = statusBarColor;
                                                                immersionBar.statusBarDarkFont(!darkMode, 0.2F);
                                                                int navigationBarColor = CommonUtils.resolveIntAttr(self, R.attr.bgColor, android.graphics.Color.WHITE);
                                                                immersionBar.getBarParams().statusBarColor = navigationBarColor;
                                                                ErrorReporter.applyNavigationBarDarkIcon(immersionBar, !darkMode, 0.2F);

                                                                // 初始化视图和功能
                                                                initView();
                                                                // Listeners are attached only after the binding is
                                                                // assigned and the content view is set, and the
                                                                // return skips the missing-view throw below.
                                                                initEvent();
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
        // Reached only when some lookup returned null; getResourceName turns missingId into its
        // resource name for the message, and the exception aborts onCreate.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    private void initView() {
        // 初始化选项数据
        setupOptionsList();
    }

    /**
     * The three clickable fields use the same DateCalcClickListener class, told apart only by the
     * second constructor argument 0, 1 or 2. initEvent continues this numbering with 3 for the
     * navigation button.
     */
    private void setupOptionsList() {
        ((TextInputEditText) binding.first).setOnClickListener(new DateCalcClickListener(this, 0));

        ((TextInputEditText) binding.toolbar).setOnClickListener(new DateCalcClickListener(this, 1));

        ((TextInputEditText) binding.third).setOnClickListener(new DateCalcClickListener(this, 2));

        // 日期加减天数输入框监听
        ((TextInputEditText) binding.actionButton).addTextChangedListener(new FunctionTextWatcher(this, 17));
    }

    // 初始化事件监听器
    private void initEvent() {
        // 返回按钮
        ((Toolbar) binding.tagChip).setNavigationOnClickListener(new DateCalcClickListener(this, 3));
        // AppBar 偏移监听
        ((AppBarLayout) binding.appBar).addOnOffsetChangedListener(new AppBarOffsetListener(this, 10));
    }


    /**
     * 更新日期差值的显示
     */
    public final void showDayDifference() {
        // Does nothing until both dates are set, so whatever the result view showed before stays
        // unchanged.
        if (startDate != null && endDate != null) {
            // Example of the rounding below: a 3-day span crossing a spring-forward change is 71
            // hours, or 255600000 ms. Dividing by 86400000 gives about 2.96, which rounds to 3.
            long diff = Math.abs(endDate.getTime() - startDate.getTime());
            // Picked dates sit at local midnight, and rounding keeps the count in whole days when
            // a daylight-saving change makes a day 23 or 25 hours.
            long days = Math.round(diff / 86400000.0);
            ((TextView) binding.avatarImage).setText(String.format("相差天数：%d天", days));
            ((TextView) binding.avatarImage).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新日期加减结果的显示
     */
    public final void updateResultDate() {
        // Skips the update while baseDate is null or the field is empty, so clearing the field
        // leaves the last result visible.
        if (baseDate != null && !TextUtils.isEmpty(((TextInputEditText) binding.actionButton).getText())) {
            // parseInt accepts an optional sign. Text that is not an integer, or is outside int
            // range, throws NumberFormatException, which hides the result view rather than leaving
            // a stale value.
            try {
                int days = Integer.parseInt(((TextInputEditText) binding.actionButton).getText().toString());
                // The calendar uses the device's default time zone, and adding to DATE carries
                // over month and year boundaries; for example, the 30th of a 31-day month plus 3
                // lands on the 2nd of the next month.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(baseDate);
                calendar.add(Calendar.DATE, days);
                Date resultDate = calendar.getTime();

                // 格式化日期，指定使用中国风格的日期格式
                SimpleDateFormat chineseDateFormat = dateFormat;
                // A count of zero or more prints only the date. For a negative count the absolute
                // value is appended, so -5 prints the date followed by （5天前）.
                String resultText = days >= 0 ? 
                    "计算结果：" + chineseDateFormat.format(resultDate) : 
                    String.format("计算结果：%s（%d天前）", 
                        chineseDateFormat.format(resultDate), 
                        Math.abs(days));
                ((TextView) binding.emailInput).setText(resultText);
                ((TextView) binding.emailInput).setVisibility(View.VISIBLE);
            } catch (NumberFormatException e) {
                ((TextView) binding.emailInput).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a new picker on each call and always preselects today rather than a date already
     * chosen; the option is wrapped, together with 1, in the listener that runs on confirm.
     */
    public final void showDatePicker(DateCalcOption option) {
        // 获取当前日期
        Calendar beijingCalendar = Calendar.getInstance();
        
        // MaterialDatePicker 内部使用 UTC 时间处理，需要设置为 UTC 格式
        Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Copies the local year, month and day into a UTC calendar, so the picker's UTC-based
        // selection falls on the calendar day the device shows. Fields not set here keep the
        // current UTC values.
        utcCalendar.set(Calendar.YEAR, beijingCalendar.get(Calendar.YEAR));
        utcCalendar.set(Calendar.MONTH, beijingCalendar.get(Calendar.MONTH));
        utcCalendar.set(Calendar.DAY_OF_MONTH, beijingCalendar.get(Calendar.DAY_OF_MONTH));
        
        // 使用 MaterialDatePicker.Builder 创建日期选择器
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
        builder.setTitleText("选择日期");
        builder.setInputMode(0);
        builder.setSelection(utcCalendar.getTimeInMillis());
        
        MaterialDatePicker picker = builder.build();

        // 确认选择后回调到当前选项
        MenstrualDatePickerListener listener = new MenstrualDatePickerListener(option, 1);
        // The library calls this listener only for the positive button, so dismissing the picker
        // triggers nothing here.
        picker.addOnPositiveButtonClickListener(listener);

        picker.show(getSupportFragmentManager(), "DATE_PICKER");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After this, any late callback reaching showDayDifference or updateResultDate would find
        // binding null.
        binding = null;
    }
}
