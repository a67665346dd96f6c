/*
 * Handles a date dialog's button: when isCustom is set it deletes the habit's records on that
 * date, and otherwise it checks the date in.
 */
package app.habit;

import android.content.DialogInterface;

import com.elderex.toolbox.functions.habit.HabitDetailActivity;

import java.util.Date;

public final class HabitDateClickListener implements DialogInterface.OnClickListener {
    public final HabitDetailActivity activity;
    public final Date date;
    public final boolean isCustom;

    public HabitDateClickListener(HabitDetailActivity habitDetailActivity, boolean isCustom, Date date) {
        this.activity = habitDetailActivity;
        this.isCustom = isCustom;
        this.date = date;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i2 = HabitDetailActivity.initialIndex;
        HabitDetailActivity habitDetailActivity = this.activity;
        if (this.isCustom) {
            Date date = this.date;
            habitDetailActivity.deleteRecordsOn(date);
            return;
        }
        // The fixed amount of 1.0f records a single completion for the date.
        habitDetailActivity.checkIn(this.date, 1.0f);
    }
}
