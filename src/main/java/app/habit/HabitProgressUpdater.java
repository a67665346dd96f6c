/*
 * Fills the habit detail screen with totals, a monthly completion rate, and today, week, month,
 * quarter and year progress bars, then swaps the loading spinner for the content. The counts and
 * streak arrive through the constructor; the rest is recomputed here from ActivityUtil lookups,
 * one per day of each period. Habits with a custom target sum the amounts checked in and compare
 * them with a goal of expected completions times the daily target, while other habits count
 * checked-in days. Because it sets views, it has to run on the UI thread.
 */
package app.habit;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.util.ActivityUtil;
import com.elderex.toolbox.functions.habit.HabitDetailActivity;

import java.util.Calendar;

public final class HabitProgressUpdater implements Runnable {
    public final HabitDetailActivity activity;
    public final int doneCount;
    public final int totalCount;
    public final int maxStreak;

    /**
     * done and total are shown as given; maxStreak feeds only the streak label.
     */
    public HabitProgressUpdater(HabitDetailActivity activity, int done, int total, int maxStreak) {
        this.activity = activity;
        doneCount = done;
        totalCount = total;
        this.maxStreak = maxStreak;
    }

    @Override
    public final void run() {
        HabitDetailActivity habitDetailActivity = this.activity;
        habitDetailActivity.binding.doneCountText.setText(String.valueOf(this.doneCount));
        habitDetailActivity.binding.totalCountText.setText(String.valueOf(this.totalCount));
        habitDetailActivity.binding.doneCountSummaryText.setText(String.valueOf(this.doneCount));
        // The DAY_OF_MONTH maximum is the length of the current month,
        // 28 to 31.
        Calendar calendar = Calendar.getInstance();
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // The rate uses the activity's count of completed days this month, not doneCount.
        int completedDays = activity.countCompletedDaysThisMonth();
        // expectedThisMonth is the expected number of completions this month. The daily frequency keeps one per
        // day.
        int expectedThisMonth = daysInMonth;
        String frequency = habitDetailActivity.habit.getFrequency();
        if (!frequency.equals("\u6bcf\u5929")) {
            if (frequency.startsWith("\u6bcf\u5468")) {
                // Weeks in the month are rounded up and multiplied by frequencyNum; for example,
                // 31 days gives ceil(4.43) = 5, times 3 = 15.
                expectedThisMonth = ((int) Math.ceil(daysInMonth / 7.0d)) * habitDetailActivity.habit.getFrequencyNum();
            } else if (frequency.startsWith("\u6bcf\u6708")) {
                // frequencyNum is used as is; zero leads to the Infinity or NaN case described
                // below.
                expectedThisMonth = habitDetailActivity.habit.getFrequencyNum();
            } else if (frequency.startsWith("\u6bcf")) {
                int frequencyDays = habitDetailActivity.habit.getFrequencyDays();
                // Month length over N, rounded up, with N below 1 treated as 1; for example, 30
                // days every 4 days gives ceil(7.5) = 8.
                expectedThisMonth = (int) Math.ceil((float) daysInMonth / (frequencyDays <= 0 ? 1 : frequencyDays));
            }
        }
        // If expectedThisMonth is 0, a nonzero count divides to Infinity and clamps to 100, while 0/0 is NaN and
        // rounds to 0. For example, 12 of 15 gives 80.
        int completionRate = Math.min(Math.round((completedDays * 100.0f) / expectedThisMonth), 100);
        habitDetailActivity.binding.completionRateBar.setProgress(completionRate);
        habitDetailActivity.binding.completionRateText.setText(completionRate + "%");
        habitDetailActivity.binding.completionRateText.setTextColor(habitDetailActivity.getBarColor(completionRate));
        habitDetailActivity.binding.totalCheckInText.setText("\u5171\u6253\u5361" + completedDays + "\u5929");
        habitDetailActivity.binding.maxStreakText.setText("\u6700\u9ad8\u8fde\u7eed\u6253\u5361" + this.maxStreak + "\u5929");
        if (habitDetailActivity.habit != null) {
            Calendar today = Calendar.getInstance();
            if (habitDetailActivity.habit.isHasCustomTarget()) {
                // Today's summed amount is measured against dailyTarget and capped at 100; for
                // example, 1.5 of 2 gives 75.
                float todayAmount = ActivityUtil.getCheckInAmount(habitDetailActivity.habit, today.getTime());
                float dailyTarget = habitDetailActivity.habit.getDailyTarget();
                int todayPercent = Math.min(100, Math.round((todayAmount * 100.0f) / dailyTarget));
                habitDetailActivity.binding.todayProgressBar.setProgress(todayPercent);
                habitDetailActivity.binding.todayProgressText.setText(habitDetailActivity.formatProgress(todayAmount, dailyTarget));
                habitDetailActivity.binding.todayProgressText.setTextColor(habitDetailActivity.getBarColor(todayPercent));
                String weekFrequency = habitDetailActivity.habit.getFrequency();
                // expectedPerWeek is the expected completions per week. The default 7 applies to the daily
                // frequency and to any frequency without a recognised prefix.
                int expectedPerWeek = 7;
                if (!weekFrequency.equals("\u6bcf\u5929")) {
                    if (weekFrequency.startsWith("\u6bcf\u5468")) {
                        expectedPerWeek = habitDetailActivity.habit.getFrequencyNum();
                    } else if (weekFrequency.startsWith("\u6bcf\u6708")) {
                        // A monthly count is scaled to a week by 7/30, rounded up, with a minimum
                        // of 1; for example, 10 a month gives ceil(2.33) = 3.
                        expectedPerWeek = Math.max(1, (int) Math.ceil((habitDetailActivity.habit.getFrequencyNum() * 7.0d) / 30.0d));
                    } else if (weekFrequency.startsWith("\u6bcf")) {
                        int frequencyDays = habitDetailActivity.habit.getFrequencyDays();
                        // Counts whole runs of N days within 7, with a minimum of 1; for example,
                        // N=3 gives 2 and N=10 gives 1.
                        expectedPerWeek = Math.max(1, 7 / (frequencyDays <= 0 ? 1 : frequencyDays));
                    }
                }
                float weekGoal = expectedPerWeek * dailyTarget;
                Calendar weekDay = Calendar.getInstance();
                // Moves to the locale's first weekday within the current week, so the loop sums
                // seven consecutive days from there, including days after today.
                weekDay.set(Calendar.DAY_OF_WEEK, weekDay.getFirstDayOfWeek());
                float weekAmount = 0.0f;
                for (int day = 0; day < 7; day++) {
                    weekAmount += ActivityUtil.getCheckInAmount(habitDetailActivity.habit, weekDay.getTime());
                    weekDay.add(Calendar.DAY_OF_MONTH, 1);
                }
                int weekPercent = Math.min(100, Math.round((weekAmount * 100.0f) / weekGoal));
                habitDetailActivity.binding.weekProgressBar.setProgress(weekPercent);
                habitDetailActivity.binding.weekProgressText.setText(habitDetailActivity.formatProgress(weekAmount, weekGoal));
                habitDetailActivity.binding.weekProgressText.setTextColor(habitDetailActivity.getBarColor(weekPercent));
                String monthFrequency = habitDetailActivity.habit.getFrequency();
                int expectedPerMonth = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
                if (!monthFrequency.equals("\u6bcf\u5929")) {
                    if (monthFrequency.startsWith("\u6bcf\u5468")) {
                        // frequencyNum per 7 days is scaled to the month length and rounded up;
                        // for example, 3 a week over 30 days gives ceil(12.86) = 13.
                        expectedPerMonth = (int) Math.ceil((habitDetailActivity.habit.getFrequencyNum() * expectedPerMonth) / 7.0d);
                    } else if (monthFrequency.startsWith("\u6bcf\u6708")) {
                        expectedPerMonth = habitDetailActivity.habit.getFrequencyNum();
                    } else if (monthFrequency.startsWith("\u6bcf")) {
                        int frequencyDays = habitDetailActivity.habit.getFrequencyDays();
                        // Integer division rounds down, with a minimum of 1; for example, 31 days
                        // every 2 days gives 15.
                        expectedPerMonth = Math.max(1, expectedPerMonth / (frequencyDays <= 0 ? 1 : frequencyDays));
                    }
                }
                float monthGoal = expectedPerMonth * dailyTarget;
                Calendar monthDay = Calendar.getInstance();
                // Setting day 1 before the loop makes the walk start on the first of the month,
                // and the length is read after that.
                monthDay.set(Calendar.DAY_OF_MONTH, 1);
                int monthDays = monthDay.getActualMaximum(Calendar.DAY_OF_MONTH);
                float monthAmount = 0.0f;
                for (int day = 0; day < monthDays; day++) {
                    monthAmount += ActivityUtil.getCheckInAmount(habitDetailActivity.habit, monthDay.getTime());
                    monthDay.add(Calendar.DAY_OF_MONTH, 1);
                }
                int monthPercent = Math.min(100, Math.round((monthAmount * 100.0f) / monthGoal));
                habitDetailActivity.binding.monthProgressBar.setProgress(monthPercent);
                habitDetailActivity.binding.monthProgressText.setText(habitDetailActivity.formatProgress(monthAmount, monthGoal));
                habitDetailActivity.binding.monthProgressText.setTextColor(habitDetailActivity.getBarColor(monthPercent));
                // The quarter and year goals reuse this month's expected count, multiplied by 3
                // and 12.
                float quarterGoal = (expectedPerMonth * 3) * dailyTarget;
                Calendar quarterDay = Calendar.getInstance();
                // MONTH is zero-based, and (month / 3) * 3 snaps to the quarter's first
                // month; for example, 7 becomes 6.
                quarterDay.set(Calendar.MONTH, (quarterDay.get(Calendar.MONTH) / 3) * 3);
                quarterDay.set(Calendar.DAY_OF_MONTH, 1);
                float quarterAmount = 0.0f;
                // Every day of the quarter is summed, starting from the quarter's first day.
                int quarterDays = daysInQuarter(quarterDay);
                for (int day = 0; day < quarterDays; day++) {
                    quarterAmount += ActivityUtil.getCheckInAmount(habitDetailActivity.habit, quarterDay.getTime());
                    quarterDay.add(Calendar.DAY_OF_MONTH, 1);
                }
                int quarterPercent = Math.min(100, Math.round((quarterAmount * 100.0f) / quarterGoal));
                habitDetailActivity.binding.quarterProgressBar.setProgress(quarterPercent);
                habitDetailActivity.binding.quarterProgressText.setText(habitDetailActivity.formatProgress(quarterAmount, quarterGoal));
                habitDetailActivity.binding.quarterProgressText.setTextColor(habitDetailActivity.getBarColor(quarterPercent));
                float yearGoal = (expectedPerMonth * 12) * dailyTarget;
                Calendar yearDay = Calendar.getInstance();
                // January 1 of the current year; the DAY_OF_YEAR maximum is 365, or 366 in a leap
                // year.
                yearDay.set(Calendar.MONTH, Calendar.JANUARY);
                yearDay.set(Calendar.DAY_OF_MONTH, 1);
                int yearDays = yearDay.getActualMaximum(Calendar.DAY_OF_YEAR);
                float yearAmount = 0.0f;
                for (int day = 0; day < yearDays; day++) {
                    yearAmount += ActivityUtil.getCheckInAmount(habitDetailActivity.habit, yearDay.getTime());
                    yearDay.add(Calendar.DAY_OF_MONTH, 1);
                }
                int yearPercent = Math.min(100, Math.round((yearAmount * 100.0f) / yearGoal));
                habitDetailActivity.binding.yearProgressBar.setProgress(yearPercent);
                habitDetailActivity.binding.yearProgressText.setText(habitDetailActivity.formatProgress(yearAmount, yearGoal));
                habitDetailActivity.binding.yearProgressText.setTextColor(habitDetailActivity.getBarColor(yearPercent));
            } else {
                // Without a custom target each day is either done or not, so today reads 1/1 or
                // 0/1.
                boolean checkedIn = ActivityUtil.isCheckedIn(habitDetailActivity.habit, today.getTime());
                habitDetailActivity.binding.todayProgressBar.setProgress(checkedIn ? 100 : 0);
                habitDetailActivity.binding.todayProgressText.setText(checkedIn ? "1/1" : "0/1");
                habitDetailActivity.binding.todayProgressText.setTextColor(habitDetailActivity.getBarColor(checkedIn ? 100 : 0));
                Calendar weekDay = Calendar.getInstance();
                weekDay.set(Calendar.DAY_OF_WEEK, weekDay.getFirstDayOfWeek());
                int weekCount = 0;
                for (int day = 0; day < 7; day++) {
                    if (ActivityUtil.isCheckedIn(habitDetailActivity.habit, weekDay.getTime()))
                        weekCount++;
                    weekDay.add(Calendar.DAY_OF_MONTH, 1);
                }
                // weekCount is at most 7, so the rate stays within 0 to 100 without a clamp.
                int weekPercent = Math.round((weekCount * 100.0f) / 7);
                habitDetailActivity.binding.weekProgressBar.setProgress(weekPercent);
                habitDetailActivity.binding.weekProgressText.setText(habitDetailActivity.formatProgress(weekCount, 7.0f));
                habitDetailActivity.binding.weekProgressText.setTextColor(habitDetailActivity.getBarColor(weekPercent));
                // The month bar reuses the activity's count instead of walking the days.
                int monthCount = habitDetailActivity.countCompletedDaysThisMonth();
                int monthDays = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
                int monthPercent = Math.round((monthCount * 100.0f) / monthDays);
                habitDetailActivity.binding.monthProgressBar.setProgress(monthPercent);
                habitDetailActivity.binding.monthProgressText.setText(habitDetailActivity.formatProgress(monthCount, monthDays));
                habitDetailActivity.binding.monthProgressText.setTextColor(habitDetailActivity.getBarColor(monthPercent));
                Calendar quarterDay = Calendar.getInstance();
                quarterDay.set(Calendar.MONTH, (quarterDay.get(Calendar.MONTH) / 3) * 3);
                quarterDay.set(Calendar.DAY_OF_MONTH, 1);
                int quarterCount = 0;
                int quarterDays = daysInQuarter(quarterDay);
                for (int day = 0; day < quarterDays; day++) {
                    if (ActivityUtil.isCheckedIn(habitDetailActivity.habit, quarterDay.getTime()))
                        quarterCount++;
                    quarterDay.add(Calendar.DAY_OF_MONTH, 1);
                }
                // quarterDays is 90 to 92 and the count cannot exceed it, so no clamp is needed;
                // for example, 46 of 92 gives 50.
                int quarterPercent = Math.round((quarterCount * 100.0f) / quarterDays);
                habitDetailActivity.binding.quarterProgressBar.setProgress(quarterPercent);
                habitDetailActivity.binding.quarterProgressText.setText(habitDetailActivity.formatProgress(quarterCount, (float) quarterDays));
                habitDetailActivity.binding.quarterProgressText.setTextColor(habitDetailActivity.getBarColor(quarterPercent));
                Calendar yearDay = Calendar.getInstance();
                yearDay.set(Calendar.MONTH, Calendar.JANUARY);
                yearDay.set(Calendar.DAY_OF_MONTH, 1);
                int yearDays = yearDay.getActualMaximum(Calendar.DAY_OF_YEAR);
                int yearCount = 0;
                for (int day = 0; day < yearDays; day++) {
                    if (ActivityUtil.isCheckedIn(habitDetailActivity.habit, yearDay.getTime()))
                        yearCount++;
                    yearDay.add(Calendar.DAY_OF_MONTH, 1);
                }
                // The rate and label use a fixed 365; for example, 73 checked-in days gives 20.
                int yearPercent = Math.round((yearCount * 100.0f) / 365);
                habitDetailActivity.binding.yearProgressBar.setProgress(yearPercent);
                habitDetailActivity.binding.yearProgressText.setText(habitDetailActivity.formatProgress(yearCount, 365.0f));
                habitDetailActivity.binding.yearProgressText.setTextColor(habitDetailActivity.getBarColor(yearPercent));
            }
        }
        // The calendar refresh and the swap from spinner to content come after every bar is set,
        // so the content is revealed with all values filled.
        habitDetailActivity.refreshCalendar();
        habitDetailActivity.binding.loadingProgressBar.setVisibility(View.GONE);
        habitDetailActivity.binding.contentScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Sums the lengths of three months on a clone, leaving the caller's calendar unmoved; for
     * example, a start in April gives 30 + 31 + 30 = 91.
     */
    private static int daysInQuarter(Calendar start) {
        Calendar c = (Calendar) start.clone();
        int days = 0;
        for (int m = 0; m < 3; m++) {
            days += c.getActualMaximum(Calendar.DAY_OF_MONTH);
            c.add(Calendar.MONTH, 1);
        }
        return days;
    }
}
