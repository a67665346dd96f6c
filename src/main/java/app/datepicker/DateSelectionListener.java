package app.datepicker;

import java.util.Date;

/** Receives the date picked in a date picker dialog. */
public interface DateSelectionListener {
    void onDateSelected(Date date);
}
