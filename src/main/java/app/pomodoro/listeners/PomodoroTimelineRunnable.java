/*
 * Jumps the Pomodoro timeline to today or scrolls it. Mode 0 searches adapter.dates for today's
 * calendar day. If today is found, it moves the adapter's selection, redraws the old and new rows,
 * and, when a click callback is set, updates the activity's selected date, action-bar title and
 * records. Any other mode only scrolls the RecyclerView to the current selectedPosition.
 */
package app.pomodoro.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks3.CallbackDispatcher;

import com.elderex.toolbox.functions.pomodoro.PomodoroTimelineActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class PomodoroTimelineRunnable implements Runnable {
    public final int mode;
    public final PomodoroTimelineActivity activity;

    public PomodoroTimelineRunnable(PomodoroTimelineActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                TimelineAdapter adapter = this.activity.adapter;
                Date now = new Date();
                Calendar today = Calendar.getInstance();
                today.setTime(now);
                // 在时间轴中查找今天所在的位置
                int index = 0;
                ArrayList dates;
                while (true) {
                    dates = adapter.dates;
                    if (index >= dates.size()) {
                        // Today is not in the timeline, so the selection, title and records stay
                        // as they were.
                        return;
                    }
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime((Date) dates.get(index));
                    // Comparing year and day of year ignores the time of day, so entries at 09:00
                    // and 23:30 on the same day both match. Checking the year as well keeps the
                    // same day number in another year from matching.
                    if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                            && calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                        break;
                    }
                    index++;
                }
                if (index >= 0 && index < dates.size()) {
                    int previousIndex = adapter.selectedPosition;
                    adapter.selectedPosition = index;
                    // The previous row is notified so its highlight clears. If today was already
                    // selected, the same row is simply notified twice.
                    adapter.notifyItemChanged(previousIndex);
                    adapter.notifyItemChanged(adapter.selectedPosition);
                    CallbackDispatcher callback3CallbackDispatcher = adapter.clickCallback;
                    if (callback3CallbackDispatcher != null) {
                        Date date = (Date) dates.get(adapter.selectedPosition);
                        // The callback's target must be a PomodoroTimelineActivity, or this cast
                        // throws. The code then updates the activity's date, title and records the
                        // same way a click on the row would.
                        PomodoroTimelineActivity target = (PomodoroTimelineActivity) callback3CallbackDispatcher.target;
                        target.selectedDate = date;
                        target.getSupportActionBar().setTitle(target.dateTitleFormat.format(target.selectedDate));
                        target.loadRecords(target.selectedDate);
                    }
                }
                return;
            default:
                // Scrolls to whatever selectedPosition holds when this runs, so it must run after any
                // change to that index.
                PomodoroTimelineActivity timelineActivity = this.activity;
                int i = timelineActivity.adapter.selectedPosition;
                RecyclerView recyclerView = (RecyclerView) timelineActivity.binding.recyclerView;
                recyclerView.scrollToPosition(i);
                return;
        }
    }
}
