package app.picker;

import com.contrarywind.view.WheelView;

/**
 * The wheels of a lunar date picker: year, month (a leap month takes its own place) and day. The
 * year wheel's first item is startYear.
 */
public final class LunarDatePicker {
    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView dayWheel;
    public int startYear;
}
