package pickerview;

import android.app.DatePickerDialog;

import pickeroptions.DatePickerConfig;

import java.util.Calendar;

/**
 * Date picker dialog built from a pickeroptions.DatePickerConfig: it starts at the configured
 * date and hands the picked day to the configured listener. The dialog picks Gregorian dates; a
 * lunar config is shown with the same Gregorian picker.
 */
public final class DatePickerDialog2 {
    public final DatePickerDialog dialog;

    public DatePickerDialog2(DatePickerConfig config) {
        Calendar start = config.initialDate != null ? (Calendar) config.initialDate.clone() : Calendar.getInstance();
        this.dialog = new DatePickerDialog(config.context, (view, year, month, day) -> {
            start.set(year, month, day);
            if (config.listener != null) {
                config.listener.onDateSelected(start.getTime());
            }
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        this.dialog.show();
    }
}
