/*
 * Builds the holiday countdown list in two phases chosen by type. Type 0 clears the activity's
 * items list. It then fills the list through the activity's add methods: fixed solar-date
 * holidays, lunar-date holidays, a lunar New Year's Eve whose day is computed, and solar terms. It
 * sorts the list and posts a new loader of type 1 to the UI thread. Type 1 hides the progress bar
 * and tells the adapter the data changed. The two phases share the activity's items list, today
 * and currentYear, so type 1 should only run after type 0 has finished filling items.
 */
package app.holiday;

import android.view.View;

import lunar.CalendarDate;
import app.lunar.LunarConverter;
import sorting.HolidaySortComparator;

import com.elderex.toolbox.functions.holidaycountdown.HolidayCountdownActivity;

import java.util.Calendar;
import java.util.Collections;

public final class HolidayListLoader implements Runnable {

    /**
     * 0 builds and sorts the list; any other value publishes it to the views.
     */
    public final int type;
    public final HolidayCountdownActivity activity;

    public HolidayListLoader(HolidayCountdownActivity holidayCountdownActivity, int type) {
        this.type = type;
        this.activity = holidayCountdownActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                HolidayCountdownActivity holidayCountdownActivity = this.activity;
                // Clearing first means a repeated run rebuilds the list rather than appending a
                // second copy of every entry.
                holidayCountdownActivity.items.clear();
                Calendar calendar = holidayCountdownActivity.today;
                // MONTH is zero-based, so March reads as 2 and becomes 3.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // Each call passes the current year, the holiday's month and day, then today's
                // month and day read above.
                holidayCountdownActivity.addSolarHoliday("元旦", holidayCountdownActivity.currentYear, 1, 1, month, day);
                holidayCountdownActivity.addSolarHoliday("世界湿地日", holidayCountdownActivity.currentYear, 2, 2, month, day);
                holidayCountdownActivity.addSolarHoliday("情人节", holidayCountdownActivity.currentYear, 2, 14, month, day);
                holidayCountdownActivity.addSolarHoliday("国际妇女节", holidayCountdownActivity.currentYear, 3, 8, month, day);
                holidayCountdownActivity.addSolarHoliday("世界消费者权益日", holidayCountdownActivity.currentYear, 3, 15, month, day);
                holidayCountdownActivity.addSolarHoliday("世界水日", holidayCountdownActivity.currentYear, 3, 22, month, day);
                holidayCountdownActivity.addSolarHoliday("世界气象日", holidayCountdownActivity.currentYear, 3, 23, month, day);
                holidayCountdownActivity.addSolarHoliday("愚人节", holidayCountdownActivity.currentYear, 4, 1, month, day);
                holidayCountdownActivity.addSolarHoliday("世界卫生日", holidayCountdownActivity.currentYear, 4, 7, month, day);
                holidayCountdownActivity.addSolarHoliday("世界地球日", holidayCountdownActivity.currentYear, 4, 22, month, day);
                holidayCountdownActivity.addSolarHoliday("世界知识产权日", holidayCountdownActivity.currentYear, 4, 26, month, day);
                holidayCountdownActivity.addSolarHoliday("国际劳动节", holidayCountdownActivity.currentYear, 5, 1, month, day);
                holidayCountdownActivity.addSolarHoliday("青年节", holidayCountdownActivity.currentYear, 5, 4, month, day);
                holidayCountdownActivity.addSolarHoliday("世界红十字日", holidayCountdownActivity.currentYear, 5, 8, month, day);
                holidayCountdownActivity.addSolarHoliday("国际护士节", holidayCountdownActivity.currentYear, 5, 12, month, day);
                holidayCountdownActivity.addSolarHoliday("国际家庭日", holidayCountdownActivity.currentYear, 5, 15, month, day);
                holidayCountdownActivity.addSolarHoliday("世界电信日", holidayCountdownActivity.currentYear, 5, 17, month, day);
                holidayCountdownActivity.addSolarHoliday("世界无烟日", holidayCountdownActivity.currentYear, 5, 31, month, day);
                holidayCountdownActivity.addSolarHoliday("国际儿童节", holidayCountdownActivity.currentYear, 6, 1, month, day);
                holidayCountdownActivity.addSolarHoliday("世界环境日", holidayCountdownActivity.currentYear, 6, 5, month, day);
                holidayCountdownActivity.addSolarHoliday("世界防治荒漠化日", holidayCountdownActivity.currentYear, 6, 17, month, day);
                holidayCountdownActivity.addSolarHoliday("世界难民日", holidayCountdownActivity.currentYear, 6, 20, month, day);
                holidayCountdownActivity.addSolarHoliday("国际禁毒日", holidayCountdownActivity.currentYear, 6, 26, month, day);
                holidayCountdownActivity.addSolarHoliday("建党节", holidayCountdownActivity.currentYear, 7, 1, month, day);
                holidayCountdownActivity.addSolarHoliday("世界人口日", holidayCountdownActivity.currentYear, 7, 11, month, day);
                holidayCountdownActivity.addSolarHoliday("建军节", holidayCountdownActivity.currentYear, 8, 1, month, day);
                holidayCountdownActivity.addSolarHoliday("国际青年节", holidayCountdownActivity.currentYear, 8, 12, month, day);
                holidayCountdownActivity.addSolarHoliday("教师节", holidayCountdownActivity.currentYear, 9, 10, month, day);
                holidayCountdownActivity.addSolarHoliday("国际和平日", holidayCountdownActivity.currentYear, 9, 21, month, day);
                holidayCountdownActivity.addSolarHoliday("世界旅游日", holidayCountdownActivity.currentYear, 9, 27, month, day);
                holidayCountdownActivity.addSolarHoliday("国际音乐日", holidayCountdownActivity.currentYear, 10, 1, month, day);
                // This shares 10/1 with the previous entry, and 10/31 below also appears twice.
                // Each call is separate, so same-day holidays become separate items.
                holidayCountdownActivity.addSolarHoliday("国庆节", holidayCountdownActivity.currentYear, 10, 1, month, day);
                holidayCountdownActivity.addSolarHoliday("世界邮政日", holidayCountdownActivity.currentYear, 10, 9, month, day);
                holidayCountdownActivity.addSolarHoliday("世界标准日", holidayCountdownActivity.currentYear, 10, 14, month, day);
                holidayCountdownActivity.addSolarHoliday("世界粮食日", holidayCountdownActivity.currentYear, 10, 16, month, day);
                holidayCountdownActivity.addSolarHoliday("世界消除贫困日", holidayCountdownActivity.currentYear, 10, 17, month, day);
                holidayCountdownActivity.addSolarHoliday("联合国日", holidayCountdownActivity.currentYear, 10, 24, month, day);
                holidayCountdownActivity.addSolarHoliday("世界勤俭日", holidayCountdownActivity.currentYear, 10, 31, month, day);
                holidayCountdownActivity.addSolarHoliday("万圣节", holidayCountdownActivity.currentYear, 10, 31, month, day);
                holidayCountdownActivity.addSolarHoliday("记者节", holidayCountdownActivity.currentYear, 11, 8, month, day);
                holidayCountdownActivity.addSolarHoliday("国际糖尿病日", holidayCountdownActivity.currentYear, 11, 14, month, day);
                holidayCountdownActivity.addSolarHoliday("世界电视日", holidayCountdownActivity.currentYear, 11, 21, month, day);
                holidayCountdownActivity.addSolarHoliday("感恩节", holidayCountdownActivity.currentYear, 11, 28, month, day);
                holidayCountdownActivity.addSolarHoliday("世界艾滋病日", holidayCountdownActivity.currentYear, 12, 1, month, day);
                holidayCountdownActivity.addSolarHoliday("国际残疾人日", holidayCountdownActivity.currentYear, 12, 3, month, day);
                holidayCountdownActivity.addSolarHoliday("国际志愿人员日", holidayCountdownActivity.currentYear, 12, 5, month, day);
                holidayCountdownActivity.addSolarHoliday("平安夜", holidayCountdownActivity.currentYear, 12, 24, month, day);
                holidayCountdownActivity.addSolarHoliday("圣诞节", holidayCountdownActivity.currentYear, 12, 25, month, day);

                int year = holidayCountdownActivity.currentYear;

                // These arguments are lunar month and day, unlike the solar calls above, and no
                // today values are passed.
                holidayCountdownActivity.addLunarHoliday("春节", year, 1, 1);
                holidayCountdownActivity.addLunarHoliday("元宵节", year, 1, 15);
                holidayCountdownActivity.addLunarHoliday("龙抬头", year, 2, 2);
                holidayCountdownActivity.addLunarHoliday("端午节", year, 5, 5);
                holidayCountdownActivity.addLunarHoliday("七夕节", year, 7, 7);
                holidayCountdownActivity.addLunarHoliday("中元节", year, 7, 15);
                holidayCountdownActivity.addLunarHoliday("中秋节", year, 8, 15);
                holidayCountdownActivity.addLunarHoliday("重阳节", year, 9, 9);
                holidayCountdownActivity.addLunarHoliday("腊八节", year, 12, 8);
                holidayCountdownActivity.addLunarHoliday("小年", year, 12, 23);

                // day of the last lunar month on the eve of the next year's first day; 30 if it cannot be computed
                int actualMax = 30;
                // Finds how many days the last lunar month of this year has, so New Year's Eve
                // lands on its final day.
                try {

                    Calendar calendar2 = Calendar.getInstance();

                    // The year, month and day fields of a CalendarDate built from (year + 1, 1, 1)
                    // give the search's reference date. Month is reduced by one for Calendar's
                    // zero-based MONTH.
                    CalendarDate calendarDate = new CalendarDate(year + 1, 1, 1);

                    calendar2.set(calendarDate.year, calendarDate.month - 1, calendarDate.day);

                    // Stepping back one day makes the loop's first reading the day just before
                    // that reference date.
                    calendar2.add(Calendar.DAY_OF_MONTH, -1);

                    // Index 1 of the converted result is read as the lunar month and index 2 as the
                    // lunar day. Days are stepped forward until the next day is lunar 1/1. MONTH is
                    // zero-based.
                    do {
                        // Each pass records the lunar day of the current date, then advances one
                        // day. The loop stops when the new date is lunar 1/1, so actualMax ends as
                        // the lunar day of the date right before it. For example, starting on
                        // lunar 12/28 in a 29-day month, the loop records 28, moves to 12/29,
                        // records 29, then moves to 1/1 and stops, giving 29.
                        actualMax = LunarConverter.solarToLunar(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH) + 1, calendar2.get(Calendar.DAY_OF_MONTH))[2];
                        calendar2.add(Calendar.DAY_OF_MONTH, 1);
                    } while (LunarConverter.solarToLunar(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH) + 1, calendar2.get(Calendar.DAY_OF_MONTH))[1] != 1
                            || LunarConverter.solarToLunar(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH) + 1, calendar2.get(Calendar.DAY_OF_MONTH))[2] != 1);
                } catch (Exception e) {
                    // On failure, actualMax keeps its last value: 30 if nothing was recorded yet,
                    // otherwise the last lunar day read before the exception.
                    e.printStackTrace();
                }

                // The eve is added as lunar month 12, day actualMax, so its date follows the month
                // length found above rather than a fixed 30.
                holidayCountdownActivity.addLunarHoliday("除夕", year, 12, actualMax);

                // The 24 solar terms use fixed month/day values and a separate add method that
                // takes no today values.
                holidayCountdownActivity.addUpcomingSolarHoliday("立春", year, 2, 4);
                holidayCountdownActivity.addUpcomingSolarHoliday("雨水", year, 2, 19);
                holidayCountdownActivity.addUpcomingSolarHoliday("惊蛰", year, 3, 6);
                holidayCountdownActivity.addUpcomingSolarHoliday("春分", year, 3, 21);
                holidayCountdownActivity.addUpcomingSolarHoliday("清明", year, 4, 5);
                holidayCountdownActivity.addUpcomingSolarHoliday("谷雨", year, 4, 20);
                holidayCountdownActivity.addUpcomingSolarHoliday("立夏", year, 5, 6);
                holidayCountdownActivity.addUpcomingSolarHoliday("小满", year, 5, 21);
                holidayCountdownActivity.addUpcomingSolarHoliday("芒种", year, 6, 6);
                holidayCountdownActivity.addUpcomingSolarHoliday("夏至", year, 6, 21);
                holidayCountdownActivity.addUpcomingSolarHoliday("小暑", year, 7, 7);
                holidayCountdownActivity.addUpcomingSolarHoliday("大暑", year, 7, 23);
                holidayCountdownActivity.addUpcomingSolarHoliday("立秋", year, 8, 8);
                holidayCountdownActivity.addUpcomingSolarHoliday("处暑", year, 8, 23);
                holidayCountdownActivity.addUpcomingSolarHoliday("白露", year, 9, 8);
                holidayCountdownActivity.addUpcomingSolarHoliday("秋分", year, 9, 23);
                holidayCountdownActivity.addUpcomingSolarHoliday("寒露", year, 10, 8);
                holidayCountdownActivity.addUpcomingSolarHoliday("霜降", year, 10, 24);
                holidayCountdownActivity.addUpcomingSolarHoliday("立冬", year, 11, 8);
                holidayCountdownActivity.addUpcomingSolarHoliday("小雪", year, 11, 22);
                holidayCountdownActivity.addUpcomingSolarHoliday("大雪", year, 12, 7);
                holidayCountdownActivity.addUpcomingSolarHoliday("冬至", year, 12, 22);
                // The January terms are added last with the same year as the rest; add order does
                // not matter because the list is sorted below.
                holidayCountdownActivity.addUpcomingSolarHoliday("小寒", year, 1, 6);
                holidayCountdownActivity.addUpcomingSolarHoliday("大寒", year, 1, 20);

                // Sorting before handing off means the adapter only ever sees the final order
                // chosen by comparator type 2.
                Collections.sort(holidayCountdownActivity.items, new HolidaySortComparator(2));

                // The view updates go through a fresh type 1 loader on the UI thread, because the
                // progress bar and adapter are touched there.
                holidayCountdownActivity.runOnUiThread(new HolidayListLoader(holidayCountdownActivity, 1));
                return;
            default:
                HolidayCountdownActivity holidayCountdownActivity2 = this.activity;
                // This branch must run on the UI thread and only after type 0 has finished filling
                // and sorting items.
                holidayCountdownActivity2.binding.progressBar.setVisibility(View.GONE);
                holidayCountdownActivity2.adapter.notifyDataSetChanged();
                return;
        }
    }
}
