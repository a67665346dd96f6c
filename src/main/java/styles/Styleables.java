package styles;

/** Attribute sets read with obtainStyledAttributes. */
public final class Styleables {
    /** The month calendar's attributes: day, selected, today and year cell styles, range fill colour. */
    public static final int[] calendarAttrs = com.google.android.material.R.styleable.MaterialCalendar;
}
