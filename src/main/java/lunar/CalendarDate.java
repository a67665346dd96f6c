package lunar;

import app.lunar.LunarConverter;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A Chinese lunar date (not in a leap month) from 1888 to 2100 and the solar date it falls on.
 * year, month and day are the solar date, also kept as solarYear, solarMonth and solarDay; months
 * are 1-based.
 */
public final class CalendarDate {
    private static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    public final int lunarYear;
    public final int lunarMonth;
    public final int lunarDay;
    public final int year;
    public final int month;
    public final int day;
    public final int solarYear;
    public final int solarMonth;
    public final int solarDay;

    public CalendarDate(int lunarYear, int lunarMonth, int lunarDay) {
        this.lunarYear = lunarYear;
        this.lunarMonth = lunarMonth;
        this.lunarDay = lunarDay;
        int index = lunarYear - LunarConverter.yearInfos[0];
        int start = LunarConverter.yearInfos[index];
        int bits = LunarConverter.monthDayBits[index];
        int leapMonth = LunarConverter.extractBits(bits, 4, 13);
        // Position of the month among the year's months, the leap month counted in its place.
        int position = leapMonth != 0 && lunarMonth > leapMonth ? lunarMonth : lunarMonth - 1;
        int offset = lunarDay - 1;
        for (int n = 0; n < position; n++) {
            offset += LunarConverter.extractBits(bits, 1, 12 - n) == 1 ? 30 : 29;
        }
        Calendar calendar = new GregorianCalendar(LunarConverter.extractBits(start, 12, 9),
                LunarConverter.extractBits(start, 4, 5) - 1, LunarConverter.extractBits(start, 5, 0));
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH) + 1;
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
        this.solarYear = year;
        this.solarMonth = month;
        this.solarDay = day;
    }

    /** The lunar year's stem and branch, such as "甲辰" for 2024. */
    public String yearGanZhi() {
        int cycle = ((lunarYear - 4) % 60 + 60) % 60;
        return STEMS[cycle % 10] + BRANCHES[cycle % 12];
    }

    /** The month's name, such as "正月" or "腊月"; "闰" goes in front for a leap month. */
    public String monthName(boolean leap) {
        return (leap ? "闰" : "") + MONTHS[lunarMonth - 1] + "月";
    }

    /** The day's name, such as "初一", "十五", "廿三" or "三十". */
    public String dayName() {
        if (lunarDay <= 10) {
            return "初" + DIGITS[lunarDay - 1];
        }
        if (lunarDay < 20) {
            return "十" + DIGITS[lunarDay - 11];
        }
        if (lunarDay == 20) {
            return "二十";
        }
        if (lunarDay < 30) {
            return "廿" + DIGITS[lunarDay - 21];
        }
        return "三十";
    }
}
