package picker;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import java.util.Calendar;

/**
 * Date picker dialog built from a DatePickerConfig (options or pickerconfig form): it starts at
 * the configured date and hands the picked day, at the start time of the configured date, to the
 * configured listener. Year, month and day are picked; the time fields stay as configured.
 */
public final class DatePickerDialog2 {
    public final DatePickerDialog dialog;

    public DatePickerDialog2(options.DatePickerConfig config) {
        Calendar start = config.date != null ? (Calendar) config.date.clone() : Calendar.getInstance();
        this.dialog = new DatePickerDialog(config.context, (view, year, month, day) -> {
            start.set(year, month, day);
            if (config.listener != null) {
                config.listener.onDateSelected(start.getTime());
            }
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        this.dialog.setCancelable(config.cancelable);
        setButtons(config.confirmText, config.cancelText);
        this.dialog.setOnShowListener(d -> colorButtons(config.confirmTextColor, config.cancelTextColor));
    }

    public DatePickerDialog2(pickerconfig.DatePickerConfig config) {
        Calendar start = config.date != null ? (Calendar) config.date.clone() : Calendar.getInstance();
        this.dialog = new DatePickerDialog(config.context, (view, year, month, day) -> {
            start.set(year, month, day);
            if (config.listener != null) {
                config.listener.onDateSet(start.getTime());
            }
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        this.dialog.setCancelable(config.cancelable);
        setButtons(config.confirmText, config.cancelText);
        this.dialog.setOnShowListener(d -> colorButtons(config.confirmColor, config.cancelColor));
    }

    private void setButtons(String confirmText, String cancelText) {
        if (!TextUtils.isEmpty(confirmText)) {
            this.dialog.setButton(DialogInterface.BUTTON_POSITIVE, confirmText, this.dialog);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            this.dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, (d, which) -> d.cancel());
        }
    }

    /** A colour of 0 (unset) keeps the theme's button colour. */
    private void colorButtons(int confirmColor, int cancelColor) {
        if (confirmColor != 0) {
            this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(confirmColor);
        }
        if (cancelColor != 0) {
            this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        }
    }

    public void show() {
        this.dialog.show();
    }
}
