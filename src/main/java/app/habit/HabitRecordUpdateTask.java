/*
 * Rewrites the stored records of one habit after its checked setting changes, then asks the
 * activity to refresh on the UI thread. Records are fetched by the habit's create time. Unchecking
 * collapses each amount to 0 or 1, checking raises records at exactly 1 to targetAmount, and equal
 * flags save nothing.
 */
package app.habit;

import app.imagesearch.UiUpdateTask;
import app.util.ActivityUtil;

import com.elderex.toolbox.functions.habit.AddHabitActivity;
import com.elderex.toolbox.functions.habit.Habit;
import com.elderex.toolbox.functions.habit.HabitRecord;

import java.util.List;

public final class HabitRecordUpdateTask implements Runnable {
    public final AddHabitActivity activity;
    public final Habit habit;
    public final boolean wasChecked;
    public final boolean checked;
    public final float targetAmount;
    public HabitRecordUpdateTask(AddHabitActivity activity, Habit habit, boolean wasChecked, boolean checked, float targetAmount) {
        this.activity = activity;
        this.habit = habit;
        this.wasChecked = wasChecked;
        this.checked = checked;
        this.targetAmount = targetAmount;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AddHabitActivity addHabitActivity = this.activity;
        addHabitActivity.getClass();
        for (HabitRecord habitRecord : ActivityUtil.getHabitRecords(this.habit.getCreateTime())) {
            boolean wasChecked = this.wasChecked;
            boolean checked = this.checked;
            if (wasChecked && !checked) {
                // Any progress becomes done (1), none stays not done (0)
                habitRecord.setCompletedAmount(habitRecord.getCompletedAmount() > 0.0f ? 1.0f : 0.0f);
                habitRecord.save();
            } else if (!wasChecked && checked && habitRecord.getCompletedAmount() == 1.0f) {
                habitRecord.setCompletedAmount(this.targetAmount);
                habitRecord.save();
            }
        }
        // Posted after every record is handled, even when no record changed.
        addHabitActivity.runOnUiThread(new UiUpdateTask(addHabitActivity, 24));
    }
}
