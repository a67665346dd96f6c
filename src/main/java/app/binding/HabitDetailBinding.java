package app.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;

/**
 * Views of the habit detail screen (activity_habit_detail): the chart with its type button, the
 * month header with its arrows, the calendar list, the loading bar over the scrolling content,
 * the completion and period progress bars with their texts, and the summary counts. Arguments
 * come in the order of their ids, as HabitDetailActivity looks them up.
 */
public final class HabitDetailBinding {
    public final CoordinatorLayout rootView;
    public final BarChart barChart;
    public final ImageButton nextMonthButton;
    public final ImageButton prevMonthButton;
    public final ImageView chartTypeButton;
    public final NestedScrollView contentScrollView;
    public final ProgressBar loadingProgressBar;
    public final ProgressBar completionRateBar;
    public final ProgressBar monthProgressBar;
    public final ProgressBar quarterProgressBar;
    public final ProgressBar todayProgressBar;
    public final ProgressBar weekProgressBar;
    public final ProgressBar yearProgressBar;
    public final RecyclerView calendarView;
    public final Toolbar toolbar;
    public final TextView completionRateText;
    public final TextView doneCountSummaryText;
    public final TextView doneCountText;
    public final TextView labelView;
    public final TextView maxStreakText;
    public final TextView monthProgressText;
    public final TextView monthTextView;
    public final TextView quarterProgressText;
    public final TextView todayProgressText;
    public final TextView totalCheckInText;
    public final TextView totalCountText;
    public final TextView weekProgressText;
    public final TextView yearProgressText;

    public HabitDetailBinding(CoordinatorLayout rootView, BarChart barChart, ImageButton nextMonthButton, ImageButton prevMonthButton, ImageView chartTypeButton, NestedScrollView contentScrollView, ProgressBar loadingProgressBar, ProgressBar completionRateBar, ProgressBar monthProgressBar, ProgressBar quarterProgressBar, ProgressBar todayProgressBar, ProgressBar weekProgressBar, ProgressBar yearProgressBar, RecyclerView calendarView, Toolbar toolbar, TextView completionRateText, TextView doneCountSummaryText, TextView doneCountText, TextView labelView, TextView maxStreakText, TextView monthProgressText, TextView monthTextView, TextView quarterProgressText, TextView todayProgressText, TextView totalCheckInText, TextView totalCountText, TextView weekProgressText, TextView yearProgressText) {
        this.rootView = rootView;
        this.barChart = barChart;
        this.nextMonthButton = nextMonthButton;
        this.prevMonthButton = prevMonthButton;
        this.chartTypeButton = chartTypeButton;
        this.contentScrollView = contentScrollView;
        this.loadingProgressBar = loadingProgressBar;
        this.completionRateBar = completionRateBar;
        this.monthProgressBar = monthProgressBar;
        this.quarterProgressBar = quarterProgressBar;
        this.todayProgressBar = todayProgressBar;
        this.weekProgressBar = weekProgressBar;
        this.yearProgressBar = yearProgressBar;
        this.calendarView = calendarView;
        this.toolbar = toolbar;
        this.completionRateText = completionRateText;
        this.doneCountSummaryText = doneCountSummaryText;
        this.doneCountText = doneCountText;
        this.labelView = labelView;
        this.maxStreakText = maxStreakText;
        this.monthProgressText = monthProgressText;
        this.monthTextView = monthTextView;
        this.quarterProgressText = quarterProgressText;
        this.todayProgressText = todayProgressText;
        this.totalCheckInText = totalCheckInText;
        this.totalCountText = totalCountText;
        this.weekProgressText = weekProgressText;
        this.yearProgressText = yearProgressText;
    }
}
