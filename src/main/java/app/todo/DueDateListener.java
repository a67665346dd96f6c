package app.todo;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.material.chip.Chip;

import java.util.Calendar;
import java.util.Date;

public final class DueDateListener implements DatePickerDialog.OnDateSetListener{
    public final TodoEditDialog dialog;
    public final Calendar calendar;

    public DueDateListener(TodoEditDialog dialog, Calendar calendar){
        this.dialog=dialog;
        this.calendar=calendar;
    }

    @Override
    public final void onDateSet(DatePicker view,int year,int month,int dayOfMonth){
        TodoEditDialog dialog=this.dialog;
        Calendar calendar=this.calendar;
        // Only year, month and day are overwritten, so the time of day already in the calendar
        // carries into dueDate; month is zero-based in both DatePicker and Calendar.
        calendar.set(Calendar.YEAR,year);
        calendar.set(Calendar.MONTH,month);
        calendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
        Date date=dialog.dueDate=calendar.getTime();
        ((Chip)dialog.binding.state).setText(dialog.dateFormat.format(date));
        ((Chip)dialog.binding.state).setChecked(true);
        ((Chip)dialog.binding.state).setCloseIconVisible(true);
    }
}
