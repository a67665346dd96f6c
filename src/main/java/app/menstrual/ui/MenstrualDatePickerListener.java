/*
 * Receives the date chosen in a Material date picker, given as UTC-midnight milliseconds, and
 * copies that calendar day to the screen that opened the picker. The type set at construction
 * selects the target: 0 is the menstrual settings screen, and any other value is a DateCalcOption
 * whose mode picks the date calculator's base, end or start date. Each path reads the day through
 * a UTC calendar, because reading it in a zone behind UTC would land on the evening before.
 */
package app.menstrual.ui;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.textfield.TextInputEditText;
import app.days.DateCalcOption;
import com.elderex.toolbox.functions.days.DateCalculatorActivity;
import com.elderex.toolbox.functions.menstrualperiod.MenstrualSettingActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class MenstrualDatePickerListener implements MaterialPickerOnPositiveButtonClickListener<Long> {
    /**
     * target must be a MenstrualSettingActivity when type is 0 and a DateCalcOption otherwise, or
     * the cast below throws ClassCastException.
     */
    public final int type;
    public final Object target;

    public MenstrualDatePickerListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onPositiveButtonClick(Long selection) {
        Object target = this.target;
        switch (this.type) {
            case 0:
                MenstrualSettingActivity menstrualSettingActivity = (MenstrualSettingActivity) target;
                menstrualSettingActivity.getClass();
                Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                utc.setTimeInMillis(selection);
                // Only year, month and day are overwritten, so the time of day already in the
                // activity's calendar survives and goes into the saved start record's date.
                menstrualSettingActivity.calendar.set(Calendar.YEAR, utc.get(Calendar.YEAR));
                menstrualSettingActivity.calendar.set(Calendar.MONTH, utc.get(Calendar.MONTH));
                menstrualSettingActivity.calendar.set(Calendar.DAY_OF_MONTH, utc.get(Calendar.DAY_OF_MONTH));
                menstrualSettingActivity.startDateButton.setText(menstrualSettingActivity.dateFormat.format(menstrualSettingActivity.calendar.getTime()));
                return;
            default:
                Calendar utcPicked = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                utcPicked.setTimeInMillis(selection);
                Calendar calendar = Calendar.getInstance();
                // clear() zeroes every field, so the resulting Date is local midnight of the
                // chosen day with no leftover time.
                calendar.clear();
                calendar.set(utcPicked.get(Calendar.YEAR), utcPicked.get(Calendar.MONTH), utcPicked.get(Calendar.DAY_OF_MONTH));
                Date selectedDate = calendar.getTime();
                DateCalcOption dateCalcOption = (DateCalcOption) target;
                // Mode 0 sets the base date and recomputes the result date; mode 1 and any other
                // mode set the end or the start date and recompute the day difference.
                switch (dateCalcOption.mode) {
                    case 0:
                        DateCalculatorActivity dateCalculatorActivity = dateCalcOption.activity;
                        dateCalculatorActivity.baseDate = selectedDate;
                        ((TextInputEditText) dateCalculatorActivity.binding.baseDateInput).setText(dateCalculatorActivity.dateFormat.format(selectedDate));
                        dateCalculatorActivity.updateResultDate();
                        return;
                    case 1:
                        DateCalculatorActivity dateCalculatorActivity2 = dateCalcOption.activity;
                        dateCalculatorActivity2.endDate = selectedDate;
                        ((TextInputEditText) dateCalculatorActivity2.binding.endDateInput).setText(dateCalculatorActivity2.dateFormat.format(selectedDate));
                        dateCalculatorActivity2.showDayDifference();
                        return;
                    default:
                        DateCalculatorActivity dateCalculatorActivity3 = dateCalcOption.activity;
                        dateCalculatorActivity3.startDate = selectedDate;
                        ((TextInputEditText) dateCalculatorActivity3.binding.startDateInput).setText(dateCalculatorActivity3.dateFormat.format(selectedDate));
                        dateCalculatorActivity3.showDayDifference();
                        return;
                }
        }
    }
}
