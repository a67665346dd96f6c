package app.habit;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.util.ActivityUtil;
import com.elderex.toolbox.functions.habit.HabitDetailActivity;

import java.util.Calendar;

/**
 * Fills the habit detail statistics views from precomputed counts and the habit's check-in
 * records, then swaps the loading indicator for the content. It touches views, so it has to run on
 * the UI thread.
 */
public final class HabitProgressUpdater implements Runnable {
    public final HabitDetailActivity activity;
    public final int doneCount;
    public final int totalCount;
    public final int maxStreak;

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
        // Calendar field 5 is DAY_OF_MONTH, so actualMaximum is the length of the current month,
        // 28 to 31.
        Calendar instance = Calendar.getInstance();
        int actualMaximum = instance.getActualMaximum(5);
        int i = instance.get(5);
        int countCompletedDaysThisMonth = activity.countCompletedDaysThisMonth();
        // i2 is the expected number of completions this month. The daily frequency keeps one per
        // day.
        int i2 = actualMaximum;
        String frequency = habitDetailActivity.habit.getFrequency();
        if (!frequency.equals("\u6bcf\u5929")) {
            if (frequency.startsWith("\u6bcf\u5468")) {
                // This branch multiplies ceil(days / 7) blocks by getFrequencyNum. For example, 31
                // days and 3 give 5 × 3 = 15.
                i2 = ((int) Math.ceil(actualMaximum / 7.0d)) * habitDetailActivity.habit.getFrequencyNum();
            } else if (frequency.startsWith("\u6bcf\u6708")) {
                i2 = habitDetailActivity.habit.getFrequencyNum();
            } else if (frequency.startsWith("\u6bcf")) {
                int frequencyDays = habitDetailActivity.habit.getFrequencyDays();
                // One completion every frequencyDays days, rounded up: 30 days every 4 gives
                // ceil(7.5) = 8. Non-positive intervals count as 1.
                i2 = (int) Math.ceil((float) actualMaximum / (frequencyDays <= 0 ? 1 : frequencyDays));
            }
        }
        // If i2 is 0, a nonzero count divides to Infinity and clamps to 100, while 0/0 is NaN and
        // rounds to 0. For example, 12 of 15 gives 80.
        int round = Math.min(Math.round((countCompletedDaysThisMonth * 100.0f) / i2), 100);
        habitDetailActivity.binding.completionRateBar.setProgress(round);
        habitDetailActivity.binding.completionRateText.setText(round + "%");
        habitDetailActivity.binding.completionRateText.setTextColor(habitDetailActivity.getBarColor(round));
        habitDetailActivity.binding.totalCheckInText.setText("\u5171\u6253\u5361" + countCompletedDaysThisMonth + "\u5929");
        habitDetailActivity.binding.maxStreakText.setText("\u6700\u9ad8\u8fde\u7eed\u6253\u5361" + this.maxStreak + "\u5929");
        if (habitDetailActivity.habit != null) {
            Calendar instance2 = Calendar.getInstance();
            if (habitDetailActivity.habit.isHasCustomTarget()) {
                float todayAmount = ActivityUtil.getCheckInAmount(habitDetailActivity.habit, instance2.getTime());
                float dailyTarget = habitDetailActivity.habit.getDailyTarget();
                // The same clamp applies here: a dailyTarget of 0 gives 100 for any positive
                // amount and 0 for none.
                int min = Math.min(100, Math.round((todayAmount * 100.0f) / dailyTarget));
                habitDetailActivity.binding.todayProgressBar.setProgress(min);
                habitDetailActivity.binding.todayProgressText.setText(habitDetailActivity.formatProgress(todayAmount, dailyTarget));
                habitDetailActivity.binding.todayProgressText.setTextColor(habitDetailActivity.getBarColor(min));
                String frequency2 = habitDetailActivity.habit.getFrequency();
                // i3 is the expected completions per week. The default 7 applies to the daily
                // frequency and to any frequency without a recognised prefix.
                int i3 = 7;
                if (!frequency2.equals("\u6bcf\u5929")) {
                    if (frequency2.startsWith("\u6bcf\u5468")) {
                        i3 = habitDetailActivity.habit.getFrequencyNum();
                    } else if (frequency2.startsWith("\u6bcf\u6708")) {
                        // A per-month count is spread over a week: 10 gives ceil(70 / 30) = 3, and
                        // the result is never below 1.
                        i3 = Math.max(1, (int) Math.ceil((habitDetailActivity.habit.getFrequencyNum() * 7.0d) / 30.0d));
                    } else if (frequency2.startsWith("\u6bcf")) {
                        int frequencyDays2 = habitDetailActivity.habit.getFrequencyDays();
                        // This uses integer division: every 3 days gives 7 / 3 = 2. Intervals over
                        // 7 days give 0, which is lifted to 1.
                        i3 = Math.max(1, 7 / (frequencyDays2 <= 0 ? 1 : frequencyDays2));
                    }
                }
                float f = i3 * dailyTarget;
                Calendar instance3 = Calendar.getInstance();
                // DAY_OF_WEEK is moved to the locale's first weekday, so the 7-day sum covers the
                // whole current week, including days not yet reached.
                instance3.set(7, instance3.getFirstDayOfWeek());
                float f2 = 0.0f;
                for (int i4 = 0; i4 < 7; i4++) {
                    f2 += ActivityUtil.getCheckInAmount(habitDetailActivity.habit, instance3.getTime());
                    instance3.add(5, 1);
                }
                int min2 = Math.min(100, Math.round((f2 * 100.0f) / f));
                habitDetailActivity.binding.weekProgressBar.setProgress(min2);
                habitDetailActivity.binding.weekProgressText.setText(habitDetailActivity.formatProgress(f2, f));
                habitDetailActivity.binding.weekProgressText.setTextColor(habitDetailActivity.getBarColor(min2));
                String frequency3 = habitDetailActivity.habit.getFrequency();
                int actualMaximum2 = Calendar.getInstance().getActualMaximum(5);
                if (!frequency3.equals("\u6bcf\u5929")) {
                    if (frequency3.startsWith("\u6bcf\u5468")) {
                        // Unlike the rate above, this multiplies before rounding: 3 in a 31-day
                        // month gives ceil(93 / 7) = 14, not 15.
                        actualMaximum2 = (int) Math.ceil((habitDetailActivity.habit.getFrequencyNum() * actualMaximum2) / 7.0d);
                    } else if (frequency3.startsWith("\u6bcf\u6708")) {
                        actualMaximum2 = habitDetailActivity.habit.getFrequencyNum();
                    } else if (frequency3.startsWith("\u6bcf")) {
                        int frequencyDays3 = habitDetailActivity.habit.getFrequencyDays();
                        // This uses integer division, not ceil: 30 days every 4 gives 7.
                        actualMaximum2 = Math.max(1, actualMaximum2 / (frequencyDays3 <= 0 ? 1 : frequencyDays3));
                    }
                }
                float f3 = actualMaximum2 * dailyTarget;
                Calendar instance4 = Calendar.getInstance();
                // The sum starts at day 1 of the current month and runs for the month's length.
                instance4.set(5, 1);
                int actualMaximum3 = instance4.getActualMaximum(5);
                float f4 = 0.0f;
                for (int i5 = 0; i5 < actualMaximum3; i5++) {
                    f4 += ActivityUtil.getCheckInAmount(habitDetailActivity.habit, instance4.getTime());
                    instance4.add(5, 1);
                }
                int min3 = Math.min(100, Math.round((f4 * 100.0f) / f3));
                habitDetailActivity.binding.monthProgressBar.setProgress(min3);
                habitDetailActivity.binding.monthProgressText.setText(habitDetailActivity.formatProgress(f4, f3));
                habitDetailActivity.binding.monthProgressText.setTextColor(habitDetailActivity.getBarColor(min3));
                // The quarter and year targets are the monthly target times 3 and times 12,
                // whatever the actual lengths of those months.
                float f5 = (actualMaximum2 * 3) * dailyTarget;
                Calendar instance5 = Calendar.getInstance();
                // Month field 2 is zero-based, and (month / 3) * 3 snaps to the quarter's first
                // month; for example, 7 becomes 6.
                instance5.set(2, (instance5.get(2) / 3) * 3);
                instance5.set(5, 1);
                float f6 = 0.0f;
                // Every day of the quarter is summed, starting from the quarter's first day.
                int quarterDays = daysInQuarter(instance5);
                for (int i6 = 0; i6 < quarterDays; i6++) {
                    f6 += ActivityUtil.getCheckInAmount(habitDetailActivity.habit, instance5.getTime());
                    instance5.add(5, 1);
                }
                int min4 = Math.min(100, Math.round((f6 * 100.0f) / f5));
                habitDetailActivity.binding.quarterProgressBar.setProgress(min4);
                habitDetailActivity.binding.quarterProgressText.setText(habitDetailActivity.formatProgress(f6, f5));
                habitDetailActivity.binding.quarterProgressText.setTextColor(habitDetailActivity.getBarColor(min4));
                float f7 = (actualMaximum2 * 12) * dailyTarget;
                Calendar instance6 = Calendar.getInstance();
                instance6.set(2, 0);
                instance6.set(5, 1);
                // The DAY_OF_YEAR maximum is 365, or 366 in a leap year.
                int actualMaximum4 = instance6.getActualMaximum(6);
                float f8 = 0.0f;
                for (int i7 = 0; i7 < actualMaximum4; i7++) {
                    f8 += ActivityUtil.getCheckInAmount(habitDetailActivity.habit, instance6.getTime());
                    instance6.add(5, 1);
                }
                int min5 = Math.min(100, Math.round((f8 * 100.0f) / f7));
                habitDetailActivity.binding.yearProgressBar.setProgress(min5);
                habitDetailActivity.binding.yearProgressText.setText(habitDetailActivity.formatProgress(f8, f7));
                habitDetailActivity.binding.yearProgressText.setTextColor(habitDetailActivity.getBarColor(min5));
            } else {
                boolean checkedIn = ActivityUtil.isCheckedIn(habitDetailActivity.habit, instance2.getTime());
                habitDetailActivity.binding.todayProgressBar.setProgress(checkedIn ? 100 : 0);
                habitDetailActivity.binding.todayProgressText.setText(checkedIn ? "1/1" : "0/1");
                habitDetailActivity.binding.todayProgressText.setTextColor(habitDetailActivity.getBarColor(checkedIn ? 100 : 0));
                Calendar instance7 = Calendar.getInstance();
                instance7.set(7, instance7.getFirstDayOfWeek());
                int count = 0;
                for (int i8 = 0; i8 < 7; i8++) {
                    if (ActivityUtil.isCheckedIn(habitDetailActivity.habit, instance7.getTime()))
                        count++;
                    instance7.add(5, 1);
                }
                // count is at most 7, so the rate stays within 0 to 100 without a clamp.
                int round2 = Math.round((count * 100.0f) / 7);
                habitDetailActivity.binding.weekProgressBar.setProgress(round2);
                habitDetailActivity.binding.weekProgressText.setText(habitDetailActivity.formatProgress(count, 7.0f));
                habitDetailActivity.binding.weekProgressText.setTextColor(habitDetailActivity.getBarColor(round2));
                int countCompletedDaysThisMonth2 = habitDetailActivity.countCompletedDaysThisMonth();
                int actualMaximum5 = Calendar.getInstance().getActualMaximum(5);
                int round3 = Math.round((countCompletedDaysThisMonth2 * 100.0f) / actualMaximum5);
                habitDetailActivity.binding.monthProgressBar.setProgress(round3);
                habitDetailActivity.binding.monthProgressText.setText(habitDetailActivity.formatProgress(countCompletedDaysThisMonth2, actualMaximum5));
                habitDetailActivity.binding.monthProgressText.setTextColor(habitDetailActivity.getBarColor(round3));
                Calendar instance8 = Calendar.getInstance();
                instance8.set(2, (instance8.get(2) / 3) * 3);
                instance8.set(5, 1);
                int count2 = 0;
                int quarterDays2 = daysInQuarter(instance8);
                for (int i9 = 0; i9 < quarterDays2; i9++) {
                    if (ActivityUtil.isCheckedIn(habitDetailActivity.habit, instance8.getTime()))
                        count2++;
                    instance8.add(5, 1);
                }
                int round4 = Math.round((count2 * 100.0f) / quarterDays2);
                habitDetailActivity.binding.quarterProgressBar.setProgress(round4);
                habitDetailActivity.binding.quarterProgressText.setText(habitDetailActivity.formatProgress(count2, (float) quarterDays2));
                habitDetailActivity.binding.quarterProgressText.setTextColor(habitDetailActivity.getBarColor(round4));
                Calendar instance9 = Calendar.getInstance();
                instance9.set(2, 0);
                instance9.set(5, 1);
                int actualMaximum6 = instance9.getActualMaximum(6);
                int count3 = 0;
                for (int i10 = 0; i10 < actualMaximum6; i10++) {
                    if (ActivityUtil.isCheckedIn(habitDetailActivity.habit, instance9.getTime()))
                        count3++;
                    instance9.add(5, 1);
                }
                // The divisor stays 365 even in a leap year. 366 checked days gives 100.27, which
                // still rounds to 100.
                int round5 = Math.round((count3 * 100.0f) / 365);
                habitDetailActivity.binding.yearProgressBar.setProgress(round5);
                habitDetailActivity.binding.yearProgressText.setText(habitDetailActivity.formatProgress(count3, 365.0f));
                habitDetailActivity.binding.yearProgressText.setTextColor(habitDetailActivity.getBarColor(round5));
            }
        }
        // Content is revealed only after every view above has been filled.
        habitDetailActivity.refreshCalendar();
        habitDetailActivity.binding.loadingProgressBar.setVisibility(View.GONE);
        habitDetailActivity.binding.contentScrollView.setVisibility(View.VISIBLE);
    }

    private static int daysInQuarter(Calendar start) {
        Calendar c = (Calendar) start.clone();
        int days = 0;
        for (int m = 0; m < 3; m++) {
            days += c.getActualMaximum(5);
            c.add(2, 1);
        }
        return days;
    }
}
