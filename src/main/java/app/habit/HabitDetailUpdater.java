/*
 * Runs one of several steps of the habit detail screen against a HabitDetailActivity, picked by
 * the type passed at construction. Types 0, 3, 4 and 9 compute data and then post a second
 * runnable with runOnUiThread. Chart data and labels go to UiTaskRunnable and counts go to
 * HabitProgressUpdater. Filled calendar days go to type 6, which builds the calendar grid for the
 * first time, or to type 1, which refreshes the existing adapter. When a computing step throws, it
 * posts the type whose toast reports that failure. Types 10 and 11 handle a missing habit and the
 * toolbar title.
 */
package app.habit;

import app.async.UiTaskRunnable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.functions.habit.Habit;
import com.elderex.toolbox.functions.habit.HabitDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.util.ActivityUtil;
import app.util.AppUtils;
import app.dialog.DialogClickListener;

public final class HabitDetailUpdater implements Runnable {

    /**
     * Selects the branch of run. Values without a case, such as 12, fall to the default
     * load-failure toast.
     */
    public final int type;
    public final HabitDetailActivity activity;

    public HabitDetailUpdater(HabitDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Shared loop counter for the label arrays. Only one of the two loops runs per call, so
        // starting it at 0 once is enough.
        int i = 0;
        HabitDetailActivity habitDetailActivity = this.activity;
        switch (this.type) {
            case 0:
                try {
                    // Chart data and axis labels for the selected period
                    String periodLabel = habitDetailActivity.weekLabel;
                    int period;
                    // A switch on a String needs periodLabel to be non-null. A null weekLabel
                    // throws NullPointerException here, and the catch turns it into the
                    // chart-failure toast of type 8.
                    switch (periodLabel) {
                        case "日":
                            period = 0;
                            break;
                        case "周":
                            period = 1;
                            break;
                        case "月":
                            period = 2;
                            break;
                        case "年":
                            period = 3;
                            break;
                        default:
                            // Any other label leaves period at -1, and the branch below returns
                            // without drawing a chart or showing an error.
                            period = -1;
                            break;
                    }
                    ArrayList chartData;
                    String[] labels;
                    if (period == 0) {
                        // Period 0 pairs getWeeklyChartData with seven per-day labels. Period 1
                        // pairs getWeeklyBars with the activity's week-range labels.
                        chartData = habitDetailActivity.getWeeklyChartData();
                        // Seven daily labels ending today. DATE moves back 6 days first,
                        // so on the 10th the labels run from 04日 to 10日.
                        labels = new String[7];
                        Locale locale = Locale.getDefault();
                        SimpleDateFormat labelFormat = new SimpleDateFormat("dd日", locale);
                        Calendar labelDate = Calendar.getInstance();
                        labelDate.add(Calendar.DATE, -6);
                        while (i < 7) {
                            labels[i] = labelFormat.format(labelDate.getTime());
                            labelDate.add(Calendar.DATE, 1);
                            i++;
                        }
                    } else if (period == 1) {
                        chartData = habitDetailActivity.getWeeklyBars();
                        labels = HabitDetailActivity.getWeekRangeLabels();
                    } else if (period == 2) {
                        chartData = habitDetailActivity.getMonthlyChartData();
                        labels = HabitDetailActivity.getMonthLabels();
                    } else if (period == 3) {
                        chartData = habitDetailActivity.getYearlyChartData();
                        // Five yearly labels ending this year. YEAR moves back 4 first,
                        // so labels run from year Y-4 to Y.
                        labels = new String[5];
                        Locale locale = Locale.getDefault();
                        SimpleDateFormat labelFormat = new SimpleDateFormat("yyyy年", locale);
                        Calendar labelDate = Calendar.getInstance();
                        labelDate.add(Calendar.YEAR, -4);
                        while (i < 5) {
                            labels[i] = labelFormat.format(labelDate.getTime());
                            labelDate.add(Calendar.YEAR, 1);
                            i++;
                        }
                    } else {
                        return;
                    }
                    // Chart data and labels are handed over together to UiTaskRunnable, with its
                    // own type 6, which runs on the UI thread.
                    habitDetailActivity.runOnUiThread(new UiTaskRunnable(habitDetailActivity, chartData, labels, 6));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    habitDetailActivity.runOnUiThread(new HabitDetailUpdater(habitDetailActivity, 8));
                    return;
                }
            case 1:
                // Refresh that follows type 9. The month title is always updated, but rows are
                // pushed only into an adapter that type 6 already created. With no adapter yet,
                // only the title changes.
                habitDetailActivity.binding.monthTextView.setText(habitDetailActivity.monthFormat.format(habitDetailActivity.calendar.getTime()));
                HabitTodoAdapter habitTodoAdapter = habitDetailActivity.pendingDialog;
                if (habitTodoAdapter != null) {
                    ArrayList days = habitDetailActivity.calendarDays;
                    Habit habit = habitDetailActivity.habit;
                    habitTodoAdapter.rows = days;
                    habitTodoAdapter.habit = habit;
                    // The existing adapter is reused with the new day list, so the grid keeps its
                    // layout manager and click listener.
                    habitTodoAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 2:
                AppUtils.showFadingToast(habitDetailActivity, "更新日历失败");
                return;
            case 3:
                try {
                    // Done count, recorded-day count and longest streak are all gathered first, so
                    // an exception in any one of them shows the single data-failure toast of type
                    // 5.
                    int doneCount = ActivityUtil.countCheckIns(habitDetailActivity.habit);
                    int totalCount = habitDetailActivity.countRecordedDays();
                    int longestStreak = habitDetailActivity.getLongestStreak();
                    habitDetailActivity.runOnUiThread(new HabitProgressUpdater(habitDetailActivity, doneCount, totalCount, longestStreak));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    habitDetailActivity.runOnUiThread(new HabitDetailUpdater(habitDetailActivity, 5));
                    return;
                }
            case 4:
                try {
                    // First build of the calendar: fillCalendarDays fills calendarDays, then type
                    // 6 creates the adapter and grid. A failure posts type 7.
                    habitDetailActivity.fillCalendarDays();
                    habitDetailActivity.runOnUiThread(new HabitDetailUpdater(habitDetailActivity, 6));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    habitDetailActivity.runOnUiThread(new HabitDetailUpdater(habitDetailActivity, 7));
                    return;
                }
            case 5:
                AppUtils.showFadingToast(habitDetailActivity, "更新数据失败");
                return;
            case 6:
                habitDetailActivity.binding.monthTextView.setText(habitDetailActivity.monthFormat.format(habitDetailActivity.calendar.getTime()));
                ArrayList days = habitDetailActivity.calendarDays;
                Habit habit = habitDetailActivity.habit;
                // A new HabitTodoAdapter built with 0 is filled field by field and stored in
                // pendingDialog. Type 1 later updates this adapter in place instead of creating
                // another.
                HabitTodoAdapter calendarAdapter = new HabitTodoAdapter(0);
                calendarAdapter.dateFormat = Calendar.getInstance();
                Locale locale = Locale.getDefault();
                calendarAdapter.today = new SimpleDateFormat("d", locale);
                calendarAdapter.expandedMap = Calendar.getInstance();
                calendarAdapter.context = habitDetailActivity;
                calendarAdapter.rows = days;
                calendarAdapter.habit = habit;
                habitDetailActivity.pendingDialog = calendarAdapter;
                // Seven columns, one per weekday, laid out vertically.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(habitDetailActivity, 7);
                gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                habitDetailActivity.binding.calendarView.setLayoutManager(gridLayoutManager);
                habitDetailActivity.binding.calendarView.setAdapter(habitDetailActivity.pendingDialog);
                habitDetailActivity.pendingDialog.auxiliary = new DialogClickListener(habitDetailActivity, 6);
                return;
            case 7:
                AppUtils.showFadingToast(habitDetailActivity, "初始化日历失败");
                return;
            case 8:
                AppUtils.showFadingToast(habitDetailActivity, "更新图表失败");
                return;
            case 9:
                try {
                    // The same calendar fill as type 4, but it is followed by type 1, which
                    // updates the existing adapter. A failure posts type 2 rather than 7.
                    habitDetailActivity.fillCalendarDays();
                    habitDetailActivity.runOnUiThread(new HabitDetailUpdater(habitDetailActivity, 1));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    habitDetailActivity.runOnUiThread(new HabitDetailUpdater(habitDetailActivity, 2));
                    return;
                }
            case 10:
                AppUtils.showFadingToast(habitDetailActivity, "习惯不存在");
                // The screen closes after the toast, since there is no habit to show.
                habitDetailActivity.finish();
                return;
            case 11:
                // The title is the habit's emoji and name joined by one space, so the habit field
                // must already be set.
                habitDetailActivity.getSupportActionBar().setTitle(habitDetailActivity.habit.getEmoji() + " " + habitDetailActivity.habit.getName());
                return;
            default:
                AppUtils.showFadingToast(habitDetailActivity, "加载数据失败");
                return;
        }
    }
}
