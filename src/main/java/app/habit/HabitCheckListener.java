/*
 * Handles actions on the habit list screen of the HabitActivity it is built with: taps on a habit,
 * pull-to-refresh and a filter choice. A habit tap either opens the detail screen or toggles the
 * check-in on the date at the activity's selectedDateIndex. The type fixed at construction decides
 * which. Habits with a custom target get an amount dialog instead of the toggle. Checking in
 * records an amount of 1 and plays the activity's player, unchecking deletes that day's records,
 * and both then call HabitSync.syncUpAndRefresh.
 */
package app.habit;

import android.content.Intent;
import android.media.MediaPlayer;

import com.google.android.material.chip.Chip;
import com.elderex.toolbox.functions.habit.Habit;
import com.elderex.toolbox.functions.habit.HabitActivity;
import com.elderex.toolbox.functions.habit.HabitDetailActivity;
import com.elderex.toolbox.functions.habit.HabitRecord;

import java.util.Calendar;
import java.util.Date;

import org.litepal.LitePal;

import app.async.CameraSessionTask;
import refresh.ListChangeListener;
import app.report.ErrorReporter;
import app.selection.OptionItem;
import app.selection.OptionSelectListener;
import app.ui3.DialogManager;
import app.util.ActivityUtil;
import app.util.AppUtils;

public final class HabitCheckListener implements ListChangeListener, OptionSelectListener {

    /**
     * Fixed per instance. 1 makes a habit tap open the detail screen, and any other value runs the
     * check-in toggle in the default branch.
     */
    public final int type;
    public final HabitActivity activity;

    public HabitCheckListener(HabitActivity habitActivity, int type) {
        this.type = type;
        this.activity = habitActivity;
    }

    public void handleHabitAction(com.elderex.toolbox.functions.habit.Habit habit) {
        switch (this.type) {
            default:
                HabitActivity habitActivity = this.activity;
                // Custom-target habits take an amount from the user rather than a fixed 1. The
                // habit and the selected date go to the dialog's callback, and this path returns
                // without recording or syncing anything itself.
                if (habit.isHasCustomTarget()) {
                    Date date = habitActivity.dates.get(habitActivity.selectedDateIndex);
                    String unitHint = "单位：" + habit.getUnit();
                    DialogManager.getInstance();
                    DialogManager.showDelayedDialog(habitActivity, "增加完成量", "请输入增加的完成量", "", true, unitHint, new CameraSessionTask(habitActivity, habit, date, 1));
                    return;
                }
                // The date comes from the activity's dates list at selectedDateIndex, so that
                // index must be valid for the list whenever a habit is tapped.
                Date selectedDate = habitActivity.dates.get(habitActivity.selectedDateIndex);
                boolean isCheckedOn = ActivityUtil.isCheckedOn(habit, selectedDate);
                if (!isCheckedOn) {
                    // Plain habits count as done with an amount of 1.0 on the selected date, which
                    // is not necessarily today.
                    ActivityUtil.recordCheckIn(habitActivity, habit, 1.0f, selectedDate);
                    AppUtils.showFadingToast(habitActivity, "打卡成功！");
                    MediaPlayer mediaPlayer = habitActivity.player;
                    // Sound plays only when a player exists. One still playing from an earlier
                    // check-in is rewound to the beginning before start.
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            habitActivity.player.pause();
                            habitActivity.player.seekTo(0);
                        }
                        habitActivity.player.start();
                    }
                    HabitSync.getInstance().syncUpAndRefresh(habitActivity);
                    return;
                } else {
                    // Already checked in: remove every record of this habit within the selected day
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(selectedDate);
                    // Together with SECOND and MILLISECOND given 0 to the helper, this gives the
                    // inclusive lower bound.
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    long dayStart = ErrorReporter.setFieldsAndGetMillis(calendar, Calendar.SECOND, 0, Calendar.MILLISECOND, 0);
                    // The exclusive upper bound is one day later. For example, 00:00 on a day
                    // gives the window from that 00:00 to the next 00:00.
                    calendar.add(Calendar.DATE, 1);
                    long dayEnd = calendar.getTimeInMillis();
                    // Records are tied to a habit by its createTime, the same value sent as
                    // habit_id to the detail screen. The half-open range removes every record of
                    // that day, however many check-ins it holds.
                    LitePal.deleteAll((Class<?>) HabitRecord.class, "habitCreateTime = ? AND timestamp >= ? AND timestamp < ?", String.valueOf(habit.getCreateTime()), String.valueOf(dayStart), String.valueOf(dayEnd));
                    ActivityUtil.refreshAll(habitActivity);
                    HabitSync.getInstance().syncUpAndRefresh(habitActivity);
                    AppUtils.showFadingToast(habitActivity, "已取消打卡");
                    HabitSync.getInstance().syncUpAndRefresh(habitActivity);
                    return;
                }
            case 1:
                HabitActivity habitActivity2 = this.activity;
                Intent intent = new Intent(habitActivity2, HabitDetailActivity.class);
                // The habit's createTime serves as its id in the intent extra.
                intent.putExtra("habit_id", habit.getCreateTime());
                habitActivity2.startActivity(intent);
                return;
        }
    }

    @Override
    public void onRefresh() {
        HabitActivity habitActivity = this.activity;
        HabitSync.getInstance().downloadFromServer(habitActivity);
        habitActivity.refreshHabits();
    }

    @Override
    public void onSelect(OptionItem optionItem) {
        HabitActivity habitActivity = this.activity;
        // The option's title is used unchanged as the stored filter and as the chip's text, and
        // then the list is rebuilt with it.
        String filter = optionItem.title;
        habitActivity.filterType = filter;
        ((Chip) habitActivity.filterBinding.target).setText(filter);
        habitActivity.refreshHabits();
    }
}
