package app.lunar;

import android.icu.util.Calendar;
import android.icu.util.ChineseCalendar;
import android.icu.util.GregorianCalendar;

/**
 * Converts solar (Gregorian) dates to Chinese lunar dates by table lookup.
 * <p>
 * yearInfos[0] holds the first year of the tables, 1887; entry i (from 1) holds the solar date of
 * the new year of lunar year 1887 + i, packed as (year << 9) | (month << 5) | day. monthDayBits[i]
 * holds that year's months: bit (12 - n) is set when month n (counted from 0, the leap month
 * included in its place) has 30 days, otherwise it has 29; bits 13 to 16 hold the number of the
 * leap month, 0 when there is none. The tables are built once from the Chinese calendar of ICU
 * and reach to 2100.
 */
public final class LunarConverter {

    public static final int FIRST_YEAR = 1887;
    public static final int LAST_YEAR = 2100;

    public static final int[] yearInfos = new int[LAST_YEAR - FIRST_YEAR + 1];
    public static final int[] monthDayBits = new int[LAST_YEAR - FIRST_YEAR + 1];

    static {
        yearInfos[0] = FIRST_YEAR;
        monthDayBits[0] = FIRST_YEAR;
        ChineseCalendar chinese = new ChineseCalendar();
        GregorianCalendar solar = new GregorianCalendar(chinese.getTimeZone());
        for (int i = 1; i < yearInfos.length; i++) {
            int year = FIRST_YEAR + i;
            // The Chinese calendar's extended year 4524 begins in solar year 1887.
            int extendedYear = year + 2637;
            chinese.clear();
            chinese.set(Calendar.EXTENDED_YEAR, extendedYear);
            chinese.set(Calendar.MONTH, 0);
            chinese.set(ChineseCalendar.IS_LEAP_MONTH, 0);
            chinese.set(Calendar.DAY_OF_MONTH, 1);
            solar.setTimeInMillis(chinese.getTimeInMillis());
            yearInfos[i] = (solar.get(Calendar.YEAR) << 9) | ((solar.get(Calendar.MONTH) + 1) << 5) | solar.get(Calendar.DAY_OF_MONTH);
            int bits = 0;
            int leapMonth = 0;
            for (int n = 0; n < 13 && chinese.get(Calendar.EXTENDED_YEAR) == extendedYear; n++) {
                if (chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
                    leapMonth = chinese.get(Calendar.MONTH) + 1;
                }
                if (chinese.getActualMaximum(Calendar.DAY_OF_MONTH) == 30) {
                    bits |= 1 << (12 - n);
                }
                chinese.add(Calendar.MONTH, 1);
            }
            monthDayBits[i] = bits | (leapMonth << 13);
        }
    }

    private LunarConverter() {
    }

    /** The given number of bits of value, starting at the given bit. */
    public static int extractBits(int value, int bits, int offset) {
        return (value >> offset) & ((1 << bits) - 1);
    }

    /** A day count that increases by one from each solar date to the next. */
    public static long solarToDays(int year, int month, int day) {
        int m = (month + 9) % 12;
        long y = year - m / 10;
        return 365 * y + y / 4 - y / 100 + y / 400 + (m * 306 + 5) / 10 + (day - 1);
    }

    /**
     * The lunar date of a solar date from 1888 to 2100: {year, month, day, 1 if the month is a
     * leap month else 0}.
     */
    public static int[] solarToLunar(int year, int month, int day) {
        int index = year - yearInfos[0];
        if (yearInfos[index] > ((year << 9) | (month << 5) | day)) {
            index--;
        }
        int start = yearInfos[index];
        long offset = solarToDays(year, month, day)
                - solarToDays(extractBits(start, 12, 9), extractBits(start, 4, 5), extractBits(start, 5, 0));
        int bits = monthDayBits[index];
        int leapMonth = extractBits(bits, 4, 13);
        int lunarYear = yearInfos[0] + index;
        int lunarMonth = 1;
        long lunarDay = offset + 1;
        for (int n = 0; n < 13; n++) {
            long days = extractBits(bits, 1, 12 - n) == 1 ? 30 : 29;
            if (lunarDay <= days) {
                break;
            }
            lunarMonth++;
            lunarDay -= days;
        }
        int leap = 0;
        if (leapMonth != 0 && lunarMonth > leapMonth) {
            lunarMonth--;
            if (lunarMonth == leapMonth) {
                leap = 1;
            }
        }
        return new int[]{lunarYear, lunarMonth, (int) lunarDay, leap};
    }

    public static int[] convert(int year, int month, int day) {
        return solarToLunar(year, month, day);
    }
}
