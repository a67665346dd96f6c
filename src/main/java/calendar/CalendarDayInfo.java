/*
 * Plain holder for one day's display strings: date, week, ganzhi, lunar, yi and ji text.
 */
package calendar;

public final class CalendarDayInfo {
    public String dateValue;
    public String weekValue;
    public String ganzhiValue;
    public String lunarValue;
    public String yiValue;
    public String jiValue;
}
