/*
 * Runs one of several unrelated deferred actions, chosen by the integer type given at
 * construction, against a target whose class depends on that type, with time as the single numeric
 * argument. Type 0 loads a habit by id and starts UI and background refresh work, type 1 builds an
 * out-of-range error message for a date field, types 2 and 3 store time under the vipTime key and
 * refresh a recharge screen, type 4 reports file progress, and any other type dispatches a
 * command. Every branch casts target without checking, so the caller must pair each type with the
 * matching target class.
 */
package app.habit;

import android.os.Build;

import app.codes.ActionCodes;
import commands.CommandCode;
import dispatch.CallbackDispatcher;
import app.dispatch7.MultiActionHandler;
import app.events.ActionDispatcher;
import app.playback.ActivityHolder;
import app.toolbox.callbacks.ToolboxCallback;
import app.ui3.DialogManager;
import app.util.ActivityUtil;
import com.google.android.material.datepicker.UtcDateHelpers;
import com.elderex.toolbox.functions.habit.Habit;
import com.elderex.toolbox.functions.habit.HabitDetailActivity;
import com.elderex.toolbox.functions.evnoTec.EvnoTecActivity;
import com.elderex.toolbox.user.rechargeActivity;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class BackgroundSwitchTask implements Runnable {
    /**
     * Selects the branch in run(); any value other than 0 to 4 falls to the default branch.
     */
    public final int type;
    public final Object target;
    /**
     * Its meaning depends on type: a habit id for 0, epoch milliseconds for 1, the value stored
     * under vipTime for 2 and 3, and a progress amount for 4.
     */
    public final long time;

    public BackgroundSwitchTask(int type, long time, Object target) {
        this.type = type;
        this.target = target;
        this.time = time;
    }

    @Override
    public final void run() {
        long time = this.time;
        Object target = this.target;
        switch (this.type) {
            case 0:
                int i = HabitDetailActivity.initialIndex;
                HabitDetailActivity habitDetailActivity = (HabitDetailActivity) target;
                habitDetailActivity.getClass();
                try {
                    // A null result posts updater variant 10 to the UI thread and stops; an
                    // exception is caught below and posts variant 12 instead.
                    Habit habit = ActivityUtil.getHabitById(time);
                    habitDetailActivity.habit = habit;
                    if (habit == null) {
                        habitDetailActivity.runOnUiThread(new HabitDetailUpdater(habitDetailActivity, 10));
                        return;
                    }
                    // The habit id is written to lastRefreshTime before any of the updaters below
                    // are posted or started.
                    habitDetailActivity.lastRefreshTime = habit.getId();
                    habitDetailActivity.runOnUiThread(new HabitDetailUpdater(habitDetailActivity, 11));
                    // Variant 4 starts on its own thread before setupChart runs on this thread,
                    // and variant 3 starts only after setupChart returns.
                    new Thread(new HabitDetailUpdater(habitDetailActivity, 4)).start();
                    habitDetailActivity.setupChart();
                    new Thread(new HabitDetailUpdater(habitDetailActivity, 3)).start();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    habitDetailActivity.runOnUiThread(new HabitDetailUpdater(habitDetailActivity, 12));
                    return;
                }
            case 1:
                com.google.android.material.datepicker.DateFieldWatcherState watcher = (com.google.android.material.datepicker.DateFieldWatcherState) target;
                watcher.getClass();
                Calendar today = UtcDateHelpers.getTodayCalendar();
                // The selected instant goes into a UTC calendar, while today comes from
                // getTodayCalendar; only their YEAR fields are compared.
                Calendar selected = UtcDateHelpers.getUtcCalendarOf(null);
                selected.setTimeInMillis(time);
                String dateText;
                // Dates in the current year are shown without a year.
                if (today.get(Calendar.YEAR) == selected.get(Calendar.YEAR)) {
                    Locale locale = Locale.getDefault();
                    // From API 24 the MMMd skeleton lets the platform choose a localized
                    // month-and-day layout; older versions take the style-2 pattern and remove the
                    // year part by hand.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        dateText = UtcDateHelpers.getAndroidFormat("MMMd", locale).format(new Date(time));
                    } else {
                        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) UtcDateHelpers.getDateFormat(2, locale);
                        String pattern = simpleDateFormat.toPattern();
                        // Strip the year part from the pattern
                        int yearIndex = UtcDateHelpers.findCharactersInDateFormatPattern(1, pattern, 0, "yY");
                        if (yearIndex < pattern.length()) {
                            int nextIndex = UtcDateHelpers.findCharactersInDateFormatPattern(1, pattern, yearIndex, "EMd");
                            // Searches backward (-1) from the year for E, M or d, adding the comma
                            // when another field follows. The span from just past that match up to
                            // nextIndex becomes one space, and the result is trimmed.
                            pattern = pattern.replace(pattern.substring(UtcDateHelpers.findCharactersInDateFormatPattern(-1, pattern, yearIndex, nextIndex < pattern.length() ? "EMd," : "EMd") + 1,
                                    nextIndex), " ").trim();
                        }
                        simpleDateFormat.applyPattern(pattern);
                        dateText = simpleDateFormat.format(new Date(time));
                    }
                } else {
                    dateText = com.bumptech.glide.QqStatHelpers.formatUtcDate(time);
                }
                // Spaces become no-break spaces (U+00A0), so the date is not split across lines
                // inside the error message.
                String errorText = String.format(watcher.outOfRange, new Object[]{dateText.replace(' ', '\u00a0')});
                watcher.textInputLayout.setError(errorText);
                // The selector copies its error from selectorTextInputLayout. The listener is then
                // told the incomplete selection changed, so it sees the new error state.
                CharSequence error = watcher.selectorTextInputLayout.getError();
                watcher.selector.error = error;
                watcher.listener.onIncompleteSelectionChanged();
                return;
            case 2:
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) target;
                callbackDispatcher.getClass();
                // Both VIP branches write time to the default MMKV instance before
                // refreshVipStatus runs, after dismissing the loading dialog.
                MMKV.defaultMMKV().putLong("vipTime", time);
                DialogManager.getInstance().dismissLoadingDialog();
                // Here the recharge activity is reached through two target hops, one more than in
                // case 3.
                rechargeActivity.refreshVipStatus((rechargeActivity) ((MultiActionHandler) callbackDispatcher.target).target);
                return;
            case 3:
                ToolboxCallback toolboxCallback = (ToolboxCallback) target;
                toolboxCallback.getClass();
                MMKV.defaultMMKV().putLong("vipTime", time);
                DialogManager.getInstance().dismissLoadingDialog();
                rechargeActivity.refreshVipStatus((rechargeActivity) toolboxCallback.target);
                return;
            case 4:
                EvnoTecActivity evnoTecActivity = (EvnoTecActivity) ((app.dispatch6.CallbackDispatcher) target).target;
                // time carries the progress amount and fileSize the total; both are narrowed to
                // int for updateProgress.
                evnoTecActivity.permissionHelper.updateProgress((int) time, (int) evnoTecActivity.fileSize);
                return;
            default:
                ActivityHolder activityHolder = (ActivityHolder) target;
                activityHolder.getClass();
                int i2 = ActionCodes.code;
                ActionDispatcher actionDispatcher = activityHolder.owner.host.dispatcher;
                // Dispatches action 1011 with CommandCode 4 in the dispatcher's current context,
                // reached through owner and host.
                actionDispatcher.dispatch(actionDispatcher.currentContext(), 1011, new CommandCode(4));
                return;
        }
    }
}
