/*
 * Routes the habit detail screen's navigation buttons to the activity. Types 0 and 1 step the
 * shared calendar back or forward one month and recompute statistics; every other type opens the
 * chart type menu.
 */
package app.habit;

import android.view.View;

import java.util.Calendar;

import com.elderex.toolbox.functions.habit.HabitDetailActivity;

public final class HabitNavClickListener implements View.OnClickListener {
    public final int type;
    public final HabitDetailActivity activity;

    public HabitNavClickListener(HabitDetailActivity habitDetailActivity, int type) {
        this.type = type;
        this.activity = habitDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        HabitDetailActivity habitDetailActivity = this.activity;
        switch (this.type) {
            case 0:
                // add() carries into the year, so January minus one becomes December of the
                // previous year.
                habitDetailActivity.calendar.add(Calendar.MONTH, -1);
                // Statistics are recomputed after each step so they describe the calendar's new
                // month.
                habitDetailActivity.refreshStatistics();
                return;
            case 1:
                habitDetailActivity.calendar.add(Calendar.MONTH, 1);
                habitDetailActivity.refreshStatistics();
                return;
            // Type 2 and the default branch both call showChartTypeMenu.
            case 2:
                int i = HabitDetailActivity.initialIndex;
                habitDetailActivity.showChartTypeMenu();
                return;
            default:
                int i2 = HabitDetailActivity.initialIndex;
                habitDetailActivity.showChartTypeMenu();
                return;
        }
    }
}
