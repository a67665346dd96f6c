/*
 * Handles two buttons on the menstrual settings screen, chosen by the action code fixed at
 * construction. Action 0 opens a date picker limited to today or earlier and preselected with the
 * day in the activity's calendar; MenstrualDatePickerListener writes the chosen day back to that
 * calendar. Any other action saves the settings: cycle and period lengths, automatic calculation
 * off, setup marked done. It then replaces the stored MenstrualRecord history with one
 * period-start record, logs the resulting phase, and returns to MenstrualActivity when the save
 * succeeds.
 */
package app.menstrual.ui;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.CalendarConstraints;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.text.UrlBuilder;
import app.report.ErrorReporter;
import app.dispatch.AppHelper;
import app.util.AppUtils;

import com.elderex.toolbox.database.MenstrualRecord;
import com.elderex.toolbox.functions.menstrualperiod.MenstrualActivity;
import com.elderex.toolbox.functions.menstrualperiod.MenstrualSettingActivity;
import com.tencent.mmkv.MMKV;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.litepal.LitePal;

public final class MenstrualSettingClickListener implements View.OnClickListener {
    public final int action;
    public final MenstrualSettingActivity activity;

    public MenstrualSettingClickListener(MenstrualSettingActivity menstrualSettingActivity, int action) {
        this.action = action;
        this.activity = menstrualSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        MenstrualSettingActivity menstrualSettingActivity = this.activity;
        switch (action) {
            case 0:
                menstrualSettingActivity.getClass();
                long currentCalendarTimeInMillis = MaterialDatePicker.todayInUtcMilliseconds();
                CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
                // setEnd keeps the calendar from paging past the current month, and the validator
                // disables days after today, so a future start date cannot be picked.
                constraintsBuilder.setEnd(currentCalendarTimeInMillis);
                DateValidatorPointBackward dateValidator = DateValidatorPointBackward.before(MaterialDatePicker.todayInUtcMilliseconds());
                constraintsBuilder.setValidator(dateValidator);
                // The picker expects its selection as UTC midnight, so the activity's local year,
                // month and day are copied into a UTC calendar with the time fields zeroed;
                // passing local millis directly could preselect a neighbouring day.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                calendar.set(Calendar.YEAR, menstrualSettingActivity.calendar.get(Calendar.YEAR));
                calendar.set(Calendar.MONTH, menstrualSettingActivity.calendar.get(Calendar.MONTH));
                calendar.set(Calendar.DAY_OF_MONTH, menstrualSettingActivity.calendar.get(Calendar.DAY_OF_MONTH));
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
                builder.setTitleText("选择上次经期日期");
                builder.setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR);
                builder.setSelection(calendar.getTimeInMillis());
                builder.setCalendarConstraints(constraintsBuilder.build());
                MaterialDatePicker<Long> datePicker = builder.build();
                // Type 0 makes the listener treat its target as this settings activity.
                MenstrualDatePickerListener listener = new MenstrualDatePickerListener(menstrualSettingActivity, 0);
                datePicker.addOnPositiveButtonClickListener(listener);
                datePicker.show(menstrualSettingActivity.getSupportFragmentManager(), "DATE_PICKER");
                return;
            default:
                // periodDuration holds the cycle-length slider's value and periodDuration2 the
                // period length; the slider floats are truncated to whole days.
                int periodDuration = (int) menstrualSettingActivity.cycleLengthSlider.getValue();
                int periodDuration2 = (int) menstrualSettingActivity.periodLengthSlider.getValue();
                // The cycle length goes straight into the default MMKV store, while the period
                // length is handed to AppHelper.
                MMKV.defaultMMKV().encode("menstrual_cycle_length", periodDuration);
                Log.d("MenstrualConfig", "设置周期长度: " + periodDuration);
                AppHelper.setPeriodDuration(periodDuration2);
                // Automatic calculation is switched off and setup marked complete in the same MMKV
                // store.
                MMKV.defaultMMKV().encode("use_auto_calculation", false);
                MMKV.defaultMMKV().encode("menstrual_has_setup", true);
                AppHelper.resetCycleCache();
                // Every stored record is deleted by id, ordered by record date newest first, so
                // the history starts empty.
                for (MenstrualRecord record : LitePal.order("recordDate desc").find(MenstrualRecord.class)) {
                    LitePal.delete(MenstrualRecord.class, record.getId());
                }
                // Records of type 1 and 2 are then queried again and deleted one by one.
                List<MenstrualRecord> existingPeriodStarts = LitePal.where("recordType = ?", String.valueOf(1)).find(MenstrualRecord.class);
                List<MenstrualRecord> existingPeriodEnds = LitePal.where("recordType = ?", String.valueOf(2)).find(MenstrualRecord.class);
                for (MenstrualRecord record2 : existingPeriodStarts) {
                    record2.delete();
                }
                for (MenstrualRecord record3 : existingPeriodEnds) {
                    record3.delete();
                }
                // The one record saved is a type-1 start dated with the activity's full calendar
                // time, time of day included, and stamped with the current creation time.
                MenstrualRecord record4 = new MenstrualRecord();
                record4.setRecordType(1);
                record4.setRecordDate(menstrualSettingActivity.calendar.getTime());
                record4.setCreateTime(new Date());
                boolean success = record4.save();
                Log.d("MenstrualSetting", UrlBuilder.concat(periodDuration, "保存经期设置 - 周期长度: ", periodDuration2, ", 持续天数: ", ", 开始日期: ") + menstrualSettingActivity.dateFormat.format(menstrualSettingActivity.calendar.getTime()) + ", 保存结果: " + success + ", 自动计算已关闭");
                // The phase is read after the new record is saved and only feeds the log; codes
                // other than 1 to 4 are logged as unknown.
                int currentPhase = AppHelper.getCurrentPhase();
                String phaseName = "未知";
                if (currentPhase != 1) {
                    if (currentPhase == 2) {
                        phaseName = "安全期(经期前)";
                    } else if (currentPhase == 3) {
                        phaseName = "排卵期";
                    } else if (currentPhase == 4) {
                        phaseName = "安全期(经期后)";
                    }
                } else {
                    phaseName = "姨妈期";
                }
                Calendar today = Calendar.getInstance();
                today.set(Calendar.HOUR_OF_DAY, 0);
                today.set(Calendar.MINUTE, 0);
                today.set(Calendar.SECOND, 0);
                today.set(Calendar.MILLISECOND, 0);
                Calendar startDate = Calendar.getInstance();
                startDate.setTime(menstrualSettingActivity.calendar.getTime());
                startDate.set(Calendar.HOUR_OF_DAY, 0);
                startDate.set(Calendar.MINUTE, 0);
                startDate.set(Calendar.SECOND, 0);
                startDate.set(Calendar.MILLISECOND, 0);
                // Whole days from the chosen start to today, both at local midnight, through
                // ErrorReporter.unitsSince; the value is only logged.
                long diffDays = ErrorReporter.unitsSince(startDate, today.getTimeInMillis(), 86400000L);
                Log.d("MenstrualSetting", "当前周期阶段: " + phaseName + ", 距开始日期: " + ((int) diffDays) + "天, 设置的持续时间: " + periodDuration2 + "天");
                // On success, CLEAR_TOP finishes any activities above an existing
                // MenstrualActivity in the task, and this screen closes. On failure the screen
                // stays open for another attempt.
                if (success) {
                    AppUtils.showFadingToast(menstrualSettingActivity.self, "设置成功");
                    Intent intent = new Intent(menstrualSettingActivity, MenstrualActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    menstrualSettingActivity.startActivity(intent);
                    menstrualSettingActivity.finish();
                    return;
                }
                AppUtils.showFadingToast(menstrualSettingActivity, "设置失败，请重试");
                return;
        }
    }
}
