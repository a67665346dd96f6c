package dates;

import java.util.Date;

/** Receives the date picked in a date picker dialog. */
public interface DateSetListener {
    void onDateSet(Date date);
}
