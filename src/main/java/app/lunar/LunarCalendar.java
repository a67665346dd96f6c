package app.lunar;

import java.util.ArrayList;

/**
 * Month lengths of lunar years, read from the tables of LunarConverter (lunar years 1888 to 2100),
 * and the day names the lunar date picker lists.
 */
public final class LunarCalendar {
    private LunarCalendar() {
    }

    private static int monthBits(int year) {
        return LunarConverter.monthDayBits[year - LunarConverter.FIRST_YEAR];
    }

    /** The number of the leap month of the lunar year, 0 when the year has none. */
    public static int leapMonth(int year) {
        return LunarConverter.extractBits(monthBits(year), 4, 13);
    }

    /** The days of the leap month of the lunar year (29 or 30), 0 when the year has none. */
    public static int leapDays(int year) {
        int leap = leapMonth(year);
        if (leap == 0) {
            return 0;
        }
        // The leap month follows month leap, so it stands at position leap counted from 0.
        return LunarConverter.extractBits(monthBits(year), 1, 12 - leap) == 1 ? 30 : 29;
    }

    /** The days (29 or 30) of the ordinary month 1 to 12 of the lunar year. */
    public static int monthDays(int year, int month) {
        int leap = leapMonth(year);
        // Months after the leap month stand one position further on.
        int position = (leap != 0 && month > leap) ? month : month - 1;
        return LunarConverter.extractBits(monthBits(year), 1, 12 - position) == 1 ? 30 : 29;
    }

    /**
     * The names of the first count days of a lunar month: "初一", "初二" ... As a list, which is
     * what the wheel adapters read their items from.
     */
    public static ArrayList<String> getDayNames(int count) {
        ArrayList<String> names = new ArrayList<>(count);
        for (int day = 1; day <= count; day++) {
            names.add(LunarFormatter.dayName(day));
        }
        return names;
    }
}
