/*
 * Shows one habit's detail screen: a month calendar grid, progress figures and a bar chart, all
 * built from HabitRecord rows tied to the habit by its creation timestamp. onCreate binds the
 * views, reads the habit_id extra and calls loadHabit. loadHabit hides the content behind a
 * spinner while a background task fills the habit field, and most statistics methods dereference
 * that field without a null check. Check-ins and day deletions write through LitePal on the
 * calling thread, then start HabitDetailUpdater threads with mode numbers to redraw statistics and
 * the calendar. A receiver for the refresh broadcast is registered in onCreate and released in
 * onDestroy.
 */
package com.elderex.toolbox.functions.habit;

import app.list.ActionReceiver;

import app.habit.HabitTodoAdapter;
import app.habit.MenuClickListener;
import app.habit.HabitDetailUpdater;
import app.habit.BackgroundSwitchTask;
import app.habit.HabitNavClickListener;
import app.habit.HabitSync;

import app.binding.HabitDetailBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.R;

import app.util.ActivityUtil;
import app.util.AppUtils;

import com.github.mikephil.charting.data.BarEntry;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

import com.github.mikephil.charting.utils.Utils;

import app.theme2.CommonUtils;

import app.cache2.CallbackDispatcher;

import views.ViewFinder;

import app.notify.NotificationHelper;

/**
 * 习惯详情页面
 * 显示习惯的完成情况和日历视图
 */
public class HabitDetailActivity extends ThemedActivity {
    /**
     * Receiver for the refresh-UI broadcast. It stays null when onCreate returns early and again
     * after onDestroy unregisters it, so the null check there covers both cases.
     */
    public ActionReceiver id;
    public HabitDetailBinding binding;
    /**
     * Filled by the background task started in loadHabit and null until then; getWeeklyBars is the
     * only reader here that checks for that.
     */
    public Habit habit;
    /**
     * Month shown by the calendar grid. fillCalendarDays and countCompletedDaysThisMonth read its
     * year and month, while getLongestStreak ignores it and uses the real current month.
     */
    public final Calendar calendar = Calendar.getInstance(); // 初始化为当前日期
    public final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
    public final ArrayList<Date> calendarDays = new ArrayList(); // 日历日期列表
    public String weekLabel = "周";
    /**
     * Shared instance; formatProgress sets its maximum fraction digits to 1 before using it.
     */
    public final NumberFormat numberFormat = NumberFormat.getInstance();

    public long habitId;
    public long lastRefreshTime;
    public static final int initialIndex;

    public boolean needsRefresh = false;  // 标记是否需要刷新


    static {
        initialIndex = 0;  // 设置初始值
    }

    /**
     * 获取月份显示的数据
     */
    public static String[] getMonthLabels() {
        // Six slots, oldest first: index 0 is five months ago and index 5 is the current month.
        String[] labels = new String[6]; // 显示最近6个月
        SimpleDateFormat format = new SimpleDateFormat("M月", Locale.getDefault());
        Calendar currentCalendar = Calendar.getInstance();

        currentCalendar.add(Calendar.MONTH, -5);

        int labelCount = 4; // 默认显示4个标签
        // With 6 slots and labelCount 4, step is 6 / 4 = 1 in integer division, so i % step is 0
        // for every i and every month gets a label; only a step above 1 would leave blank slots
        // between labels.
        int step = labels.length / Math.min(labelCount, labels.length);

        for (int i = 0; i < labels.length; i++) {
            if (i % step == 0 || i == labels.length - 1) {
                labels[i] = format.format(currentCalendar.getTime());
            } else {
                labels[i] = "";
            }
            currentCalendar.add(Calendar.MONTH, 1);
        }
        return labels;
    }

    public static String[] getWeekRangeLabels() {
        String[] labels = new String[4]; // 显示最近4周
        SimpleDateFormat format = new SimpleDateFormat("MM/dd", Locale.getDefault());
        Calendar currentCalendar = Calendar.getInstance();
        // Moves to the first day of the current week by the default locale, then back three weeks,
        // so the four labels run from three weeks ago up to the current week, in the same order as
        // the buckets from getWeeklyBars.
        currentCalendar.set(Calendar.DAY_OF_WEEK, currentCalendar.getFirstDayOfWeek());
        currentCalendar.add(Calendar.WEEK_OF_YEAR, -3);

        for (int i = 0; i < labels.length; i++) {
            String startDate = format.format(currentCalendar.getTime());
            // Each label spans seven days: the start date, then 6 days on for the end date, then 1
            // more to reach the next week's start.
            currentCalendar.add(Calendar.DAY_OF_WEEK, 6); // 到本周最后一天
            String endDate = format.format(currentCalendar.getTime());
            labels[i] = startDate + "-" + endDate;

            currentCalendar.add(Calendar.DAY_OF_WEEK, 1); // 到下一周第一天
        }
        return labels;
    }

    /**
     * 显示图表类型切换菜单
     */
    public final void showChartTypeMenu() {
        // Anchored to the chart-type button; the four options are added in the order 日, 周, 月, 年,
        // and MenuClickListener in mode 0 handles the pick.
        PopupMenu map = new PopupMenu(this, binding.chartTypeButton);

        map.getMenu().add("日");

        // 添加菜单项
        map.getMenu().add("周");
        map.getMenu().add("月");
        map.getMenu().add("年");

        // 设置点击事件
        map.setOnMenuItemClickListener(new MenuClickListener(this, 0));

        // 显示菜单
        map.show();
    }

    /**
     * 刷新统计数据
     */
    public final void refreshStatistics() {
        // Each call starts a fresh thread running HabitDetailUpdater in mode 9; refreshCalendar
        // does the same with mode 0.
        new Thread(new HabitDetailUpdater(this,9)).start();
    }

    public final void refreshCalendar() {
        new Thread(new HabitDetailUpdater(this,0)).start();
    }

    /**
     * 本月最长连续完成天数
     */
    public final int getLongestStreak() {
        // Walks the real current month from day 1. A day counts when it has a positive amount
        // (custom-target habits) or is marked completed, and any other day resets the run.
        // Example: done on days 1 and 2, missed day 3, done on days 4 to 6 gives 3.
        int longestStreak = 0;
        int currentStreak = 0;
        Calendar tempCalendar = Calendar.getInstance();
        // 从当月第一天开始遍历整月，取最大值
        tempCalendar.set(Calendar.DAY_OF_MONTH, 1);
        int maxDay = tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= maxDay; i++) {
            tempCalendar.set(Calendar.DAY_OF_MONTH, i);
            // 不统计将来
            if (tempCalendar.after(Calendar.getInstance())) break;
            boolean completed = habit.isHasCustomTarget()
                    ? ActivityUtil.getAmountOn(habit, tempCalendar.getTime()) > 0
                    : ActivityUtil.isCompletedOn(habit, tempCalendar.getTime());
            if (completed) {
                currentStreak++;
                if (currentStreak > longestStreak) longestStreak = currentStreak;
            } else {
                currentStreak = 0;
            }
        }
        return longestStreak;
    }

    /**
     * 历史有过记录的日期天数（总天数）
     */
    public final int countRecordedDays() {
        // Counts distinct days, keyed as yyyy-MM-dd, among the records fetched for this habit's
        // creation time. Several records on one day count once, and for custom-target habits
        // records with zero amount are skipped.
        List<HabitRecord> records = ActivityUtil.getRecords(habit.getCreateTime());
        HashSet<String> uniqueDays = new HashSet<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        for (HabitRecord r : records) {
            if (habit.isHasCustomTarget()) {
                if (r.getCompletedAmount() > 0)
                    uniqueDays.add(sdf.format(new Date(r.getTimestamp())));
            } else {
                uniqueDays.add(sdf.format(new Date(r.getTimestamp())));
            }
        }
        return uniqueDays.size();
    }

    public final void deleteRecordsOn(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Builds the half-open range from local midnight of the date up to the next midnight, so a
        // record stamped exactly at the next midnight belongs to the following day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long start = calendar.getTimeInMillis();
        // Adding one calendar day instead of 24 hours keeps the end bound at midnight across
        // daylight-saving changes.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        long end = calendar.getTimeInMillis();
        // Runs synchronously on the calling thread and matches rows by habitCreateTime, the same
        // key checkIn writes.
        LitePal.deleteAll(HabitRecord.class,
                "habitCreateTime = ? AND timestamp >= ? AND timestamp < ?",
                String.valueOf(habit.getCreateTime()), String.valueOf(start), String.valueOf(end));
        // After the delete, three refresh threads start: HabitDetailUpdater in mode 3, then
        // statistics, then calendar.
        new Thread(new HabitDetailUpdater(this,3)).start();
        refreshStatistics();
        refreshCalendar();
    }

    public final String formatProgress(float current, float target) {
        // Examples: 3 and 5 are both whole, giving 3/5. For 2.5 and 5 the NumberFormat path gives
        // 2.5/5 with the locale's decimal separator, and values are rounded to one decimal place.
        boolean isIntCurrent = current == (int) current;
        boolean isIntTarget = target == (int) target;

        if (isIntCurrent && isIntTarget) {
            // 如果两个数字都是整数，显示时不要小数点
            return (int) current + "/" + (int) target;
        } else {
            // 如果任一数字为浮点数，则用NumberFormat格式化
            numberFormat.setMaximumFractionDigits(1);  // 设置浮点数的最大小数位数
            return numberFormat.format(current) + "/" + numberFormat.format(target);
        }
    }


    // 填充日历数据，包含前后月份的补位日期
    public final void fillCalendarDays() {
        // Rebuilds the list from scratch: leading days from the previous month, every day of the
        // shown month, then trailing days so that the size is a multiple of 7.
        calendarDays.clear();
        // 获取当前月的第一天
        Calendar tempCalendar = (Calendar) calendar.clone();
        tempCalendar.set(Calendar.DAY_OF_MONTH, 1);
        int firstDayOfWeek = tempCalendar.get(Calendar.DAY_OF_WEEK);

        // 获取上个月的信息，用于填充月初空缺
        Calendar previousMonth = (Calendar) tempCalendar.clone();
        previousMonth.add(Calendar.MONTH, -1);
        int previousMonthDays = previousMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        // 填充月初空缺，根据第一天是星期几进行调整
        for (int i = firstDayOfWeek - 2; i >= 0; i--) {
            Calendar dayCal = (Calendar) previousMonth.clone();
            dayCal.set(Calendar.DAY_OF_MONTH, previousMonthDays - i);
            calendarDays.add(dayCal.getTime());
        }

        // 添加当前月的所有天数
        int daysInMonth = tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= daysInMonth; i++) {
            Calendar dayCal = (Calendar) tempCalendar.clone();
            dayCal.set(Calendar.DAY_OF_MONTH, i);
            calendarDays.add(dayCal.getTime());
        }

        // 填充月末空缺，使总天数为7的倍数
        int remainingDays = 7 - (calendarDays.size() % 7);
        if (remainingDays < 7) {
            // 需要添加下个月的天数到月末
            Calendar nextMonth = (Calendar) tempCalendar.clone();
            nextMonth.add(Calendar.MONTH, 1);
            for (int i = 1; i <= remainingDays; i++) {
                Calendar dayCal = (Calendar) nextMonth.clone();
                dayCal.set(Calendar.DAY_OF_MONTH, i);
                calendarDays.add(dayCal.getTime());
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(2131558546, null, false);
        // 依次查找布局中的必需控件，缺失时抛出异常
        BarChart barChart = (BarChart) requireView(root, 2131361991);
        ImageButton nextMonthButton = (ImageButton) requireView(root, 2131362075);
        ImageButton prevMonthButton = (ImageButton) requireView(root, 2131362081);
        ImageView chartTypeButton = (ImageView) requireView(root, 2131363215);
        NestedScrollView contentScrollView = (NestedScrollView) requireView(root, 2131363502);
        ProgressBar loadingProgressBar = (ProgressBar) requireView(root, 2131363694);
        ProgressBar completionRateBar = (ProgressBar) requireView(root, 2131363697);
        ProgressBar monthProgressBar = (ProgressBar) requireView(root, 2131363698);
        ProgressBar quarterProgressBar = (ProgressBar) requireView(root, 2131363699);
        ProgressBar todayProgressBar = (ProgressBar) requireView(root, 2131363700);
        ProgressBar weekProgressBar = (ProgressBar) requireView(root, 2131363701);
        ProgressBar yearProgressBar = (ProgressBar) requireView(root, 2131363702);
        RecyclerView recyclerView = (RecyclerView) requireView(root, 2131364029);
        Toolbar toolbar = (Toolbar) requireView(root, 2131364469);
        TextView completionRateText = (TextView) requireView(root, 2131364515);
        TextView doneCountSummaryText = (TextView) requireView(root, 2131364564);
        TextView doneCountText = (TextView) requireView(root, 2131364567);
        TextView labelView = (TextView) requireView(root, 2131364570);
        TextView maxStreakText = (TextView) requireView(root, 2131364571);
        TextView monthProgressText = (TextView) requireView(root, 2131364572);
        TextView monthTextView = (TextView) requireView(root, 2131364573);
        TextView quarterProgressText = (TextView) requireView(root, 2131364574);
        // This view is only checked for presence and is not passed to the binding.
        requireView(root, 2131364575);
        TextView todayProgressText = (TextView) requireView(root, 2131364586);
        TextView totalCheckInText = (TextView) requireView(root, 2131364612);
        TextView totalCountText = (TextView) requireView(root, 2131364615);
        TextView weekProgressText = (TextView) requireView(root, 2131364622);
        TextView yearProgressText = (TextView) requireView(root, 2131364627);
        CoordinatorLayout layout = (CoordinatorLayout) root;
        binding = new HabitDetailBinding(layout, barChart, nextMonthButton, prevMonthButton,
                chartTypeButton, contentScrollView, loadingProgressBar, completionRateBar, monthProgressBar,
                quarterProgressBar, todayProgressBar, weekProgressBar, yearProgressBar, recyclerView, toolbar,
                completionRateText, doneCountSummaryText, doneCountText, labelView, maxStreakText, monthProgressText, monthTextView,
                quarterProgressText, todayProgressText, totalCheckInText, totalCountText, weekProgressText, yearProgressText);
        setContentView(layout);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Both bars get the same themed color attribute, with -1 as fallback, and dark icons when
        // darkMode is false.
        int statusBarColor = CommonUtils.resolveIntAttr(self, 2130969679, -1);
        immersionBar.getBarParams().navigationBarColor = statusBarColor;
        immersionBar.statusBarDarkFont(!darkMode, 0.2f);
        int navigationBarColor = CommonUtils.resolveIntAttr(self, 2130969679, -1);
        immersionBar.getBarParams().statusBarColor = navigationBarColor;
        immersionBar.navigationBarDarkIcon(!darkMode, 0.2f);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();
        // The key used here is the habit's creation time, the same value passed to the edit page
        // and reused by onResume. A missing extra yields -1, which shows a toast and closes the
        // page before any listener or receiver is set up.
        habitId = getIntent().getLongExtra("habit_id", -1);
        if (habitId == -1) {
            AppUtils.showFadingToast(this, "习惯不存在");
            finish();
            return;
        }
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // One listener class serves all four controls, told apart by modes 0 to 3 in the order
        // wired here.
        binding.prevMonthButton.setOnClickListener(new HabitNavClickListener(this,0));

        binding.nextMonthButton.setOnClickListener(new HabitNavClickListener(this,1));
        binding.chartTypeButton.setOnClickListener(new HabitNavClickListener(this,2));
        binding.monthTextView.setOnClickListener(new HabitNavClickListener(this,3));
        loadHabit(habitId);
        this.id = new ActionReceiver(this, 11);
        IntentFilter intentFilter = new IntentFilter("com.elderex.toolbox.ACTION_REFRESH_HABIT_UI");
        // On API level 33 (TIRAMISU) and later, registration goes through NotificationHelper;
        // older levels use the plain registerReceiver overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationHelper.registerMessageReceiverOnHabitDetail(this, id, intentFilter);
        } else {
            registerReceiver(id, intentFilter);
        }
    }

    /**
     * 查找必需的子控件，找不到时抛出异常
     */
    private static View requireView(View root, int viewId) {
        View view = ViewFinder.findChildViewById(root, viewId);
        if (view == null) {
            // The message carries the resource name of the missing ID.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(viewId)));
        }
        return view;
    }

    /**
     * 加载习惯数据
     */
    public final void loadHabit(final long habitId) {
        // The spinner stays visible and the content hidden until the background task switches
        // them; BackgroundSwitchTask gets mode 0 and the habit key.
        binding.loadingProgressBar.setVisibility(View.VISIBLE);
        binding.contentScrollView.setVisibility(View.GONE);
        new Thread(new BackgroundSwitchTask(0,habitId,this)).start();
    }


    // 菜单创建方法
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_habit_detail, menu);
        return true;
    }

    // 处理菜单项点击事件
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_edit) {
            // 跳转到编辑习惯页面
            Intent editIntent = new Intent(this, AddHabitActivity.class);
            // The edit page receives the creation time as its habit_id.
            editIntent.putExtra("habit_id", habit.getCreateTime());
            startActivity(editIntent);
            return true;
        } else if (id == R.id.action_delete) {
            // 显示删除确认对话框
            DialogManager.getInstance().showAlertOnMainThread(
                    new CallbackDispatcher(this,17),
                    this,
                    "删除习惯",
                    "确定要删除\"" + habit.getName() + "\"这个习惯吗？删除后将无法恢复。",
                    "删除","取消","",true
            );
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (id != null) {
            // Clearing the field makes any later pass through this check skip unregisterReceiver.
            unregisterReceiver(this.id);
            id = null;
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
        // 如果需要刷新且已经有习惯数据，则重新加载
        if (this.needsRefresh && this.habit != null) {
            loadHabit(habit.getCreateTime());
            this.needsRefresh = false;
        }
    }
    /**
     * 计算当前显示月份完成的天数
     */
    public final int countCompletedDaysThisMonth() {
        // Counts days in the displayed month, not the current one. Every day of that month is
        // checked, including days after today.
        Calendar temp = Calendar.getInstance();
        temp.setTime(calendar.getTime());
        temp.set(Calendar.DAY_OF_MONTH, 1);
        int maxDay = temp.getActualMaximum(Calendar.DAY_OF_MONTH);
        int completedDays = 0;

        for (int i = 1; i <= maxDay; i++) {
            temp.set(Calendar.DAY_OF_MONTH, i);
            boolean completed = habit.isHasCustomTarget()
                    ? ActivityUtil.getAmountOn(habit, temp.getTime()) > 0
                    : ActivityUtil.isCompletedOn(habit, temp.getTime());
            if (completed) {
                completedDays++;
            }
        }
        return completedDays;
    }

    /**
     * 获取周图表数据
     */
    public final ArrayList<BarEntry> getWeeklyChartData() {
        ArrayList<BarEntry> entries = new ArrayList<>();
        Calendar tempCalendar = Calendar.getInstance();
        // Seven entries, from x 0 for six days ago through x 6 for today. Custom-target habits
        // plot that day's amount; others plot 1 or 0.
        tempCalendar.add(Calendar.DAY_OF_MONTH, -6); // 从6天前开始

        for (int i = 0; i < 7; i++) {
            float value;
            if (habit.isHasCustomTarget()) {
                value = ActivityUtil.getAmountOn(habit, tempCalendar.getTime());
            } else {
                value = ActivityUtil.isCompletedOn(habit, tempCalendar.getTime()) ? 1f : 0f;
            }
            entries.add(new BarEntry(i, value));
            tempCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        return entries;
    }

    /**
     * 获取月图表数据
     */
    public final ArrayList<BarEntry> getMonthlyChartData() {
        ArrayList<BarEntry> entries = new ArrayList<>();
        Calendar tempCalendar = Calendar.getInstance();
        // Six entries, from five months ago (x 0) through the current month (x 5); the whole
        // current month is summed, including days after today.
        tempCalendar.add(Calendar.MONTH, -5); // 从5个月前开始

        for (int i = 0; i < 6; i++) {
            // Each pass resets to day 1, and the inner loop advances exactly maxDay days. That
            // lands on the 1st of the next month for the following pass; a 31-day month takes 31
            // steps.
            tempCalendar.set(Calendar.DAY_OF_MONTH, 1);
            int maxDay = tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            float monthlyValue = 0;

            if (habit.isHasCustomTarget()) {
                // 对于自定义目标，统计月度总完成量
                for (int j = 0; j < maxDay; j++) {
                    float dayValue = ActivityUtil.getAmountOn(habit, tempCalendar.getTime());
                    monthlyValue += dayValue;
                    tempCalendar.add(Calendar.DAY_OF_MONTH, 1);
                }
            } else {
                // 对于一般习惯，统计完成的天数
                for (int j = 0; j < maxDay; j++) {
                    if (ActivityUtil.isCompletedOn(habit, tempCalendar.getTime())) {
                        monthlyValue++;
                    }
                    tempCalendar.add(Calendar.DAY_OF_MONTH, 1);
                }
            }

            entries.add(new BarEntry(i, monthlyValue));
        }

        return entries;
    }

    public final int getBarColor(int value) {
        // Values above 50 get white; anything else gets the themed color attribute, with blue as
        // fallback.
        if (value > 50) {
            return Color.WHITE;
        } else {
            return CommonUtils.resolveIntAttr(self, 2130970067, Color.BLUE);
        }
    }

    /**
     * 获取周的柱状图数据
     */
    public final ArrayList<BarEntry> getWeeklyBars() {
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        // Unlike the other chart builders, this returns an empty list before the habit has loaded.
        if(habit==null)return barEntries;
        Calendar calendar = Calendar.getInstance();
        // 设置为本周第一天
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());

        // 向前推3周
        calendar.add(Calendar.WEEK_OF_YEAR, -3);

        // 统计最近4周的数据
        for (int i = 0; i < 4; i++) {
            float weekValue = 0;
            if (habit.isHasCustomTarget()) {
                // 对于自定义目标，统计总完成量
                for (int j = 0; j < 7; j++) {
                    float dayValue = ActivityUtil.getAmountOn(habit, calendar.getTime());
                    weekValue += dayValue;
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }
            } else {
                // 对于一般习惯，统计完成的天数
                for (int j = 0; j < 7; j++) {
                    if (ActivityUtil.isCompletedOn(habit, calendar.getTime())) {
                        weekValue++;
                    }
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }
            }
            barEntries.add(new BarEntry(i, weekValue));
        }
        return barEntries;
    }

    // 获取年度图表数据
    public final ArrayList<BarEntry> getYearlyChartData() {
        ArrayList<BarEntry> entries = new ArrayList<>();
        Calendar tempCalendar = Calendar.getInstance();
        // Five entries, from four years ago (x 0) through the current year (x 4). Each pass resets
        // to day 1 of the year and steps 365 or 366 days, landing on day 1 of the next year.
        tempCalendar.add(Calendar.YEAR, -4); // 从4年前开始

        for (int i = 0; i < 5; i++) {
            tempCalendar.set(Calendar.DAY_OF_YEAR, 1);
            int maxDay = tempCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
            float yearlyValue = 0;

            if (habit.isHasCustomTarget()) {
                // 对于自定义目标，统计年度总完成量
                for (int j = 0; j < maxDay; j++) {
                    float dayValue = ActivityUtil.getAmountOn(habit, tempCalendar.getTime());
                    yearlyValue += dayValue;
                    tempCalendar.add(Calendar.DAY_OF_MONTH, 1);
                }
            } else {
                // 对于一般习惯，统计完成的天数
                for (int j = 0; j < maxDay; j++) {
                    if (ActivityUtil.isCompletedOn(habit, tempCalendar.getTime())) {
                        yearlyValue++;
                    }
                    tempCalendar.add(Calendar.DAY_OF_MONTH, 1);
                }
            }

            entries.add(new BarEntry(i, yearlyValue));
        }

        return entries;
    }


    public final void checkIn(Date date, float amount) {
        // Clears that day's earlier records first, so each day keeps a single record with the
        // latest amount. deleteRecordsOn already starts its own refresh threads, and the ones
        // below run again after the save.
        deleteRecordsOn(date);
        HabitRecord record = new HabitRecord(habit.getCreateTime(), habit.getName(), amount);
        // The constructor stamps the current time; this replaces it with the chosen date so the
        // record falls in that day's range.
        record.setTimestamp(date.getTime());
        record.save();
        // Reaching the daily target shows the success toast; a smaller amount is still saved and
        // shows the record toast.
        if (amount >= habit.getDailyTarget()) {
            AppUtils.showFadingToast(this, "打卡成功");
        } else {
            AppUtils.showFadingToast(this, "记录成功");
        }
        new Thread(new HabitDetailUpdater(this,3)).start();
        refreshStatistics();
        refreshCalendar();
        // The change is handed to HabitSync after the local refresh threads have started.
        HabitSync.getInstance().syncUpAndRefresh(this);
    }

    // HabitTodoAdapter 的引用
    public HabitTodoAdapter pendingDialog;

    /**
     * 设置图表
     */
    public final void setupChart() {
        // Configures the chart in one pass: empty description, left axis starting at 0, right axis
        // and legend hidden, and touch, drag and zoom enabled. refreshCalendar at the end then
        // starts the data refresh.
        BarChart chart = binding.barChart;

        // 基本设置
        Description description = new Description();
        description.setText("");
        chart.setDescription(description);
        chart.setNoDataText("暂无数据");
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.setDrawValueAboveBar(true);

        // 交互设置
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(true);


        chart.fitScreen();
        // X轴设置
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.disableGridDashedLine();
        xAxis.disableAxisLineDashedLine();
        // 左Y轴设置
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawZeroLine(true);
        leftAxis.disableGridDashedLine();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setZeroLineWidth(0f);

        // 隐藏右Y轴
        chart.getAxisRight().setEnabled(false);

        // 隐藏图例
        chart.getLegend().setEnabled(false);
        refreshCalendar();
    }
}
