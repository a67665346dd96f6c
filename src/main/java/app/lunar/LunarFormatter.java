package app.lunar;

import java.util.Calendar;

/**
 * The Chinese lunar date of a solar date in words, e.g. "甲辰年正月初一": the sexagenary name of the
 * lunar year, then the month (with 闰 for a leap month) and the day.
 */
public final class LunarFormatter {

    public static final String[] monthNames = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    public final int year;
    public final int month;
    public final int day;
    public final boolean leap;

    public LunarFormatter(Calendar calendar) {
        int[] lunar = LunarConverter.solarToLunar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        this.year = lunar[0];
        this.month = lunar[1];
        this.day = lunar[2];
        this.leap = lunar[3] == 1;
    }

    /** The sexagenary name of a lunar year, e.g. 1984 and 2044 are "甲子". */
    public static String cyclicalYear(int year) {
        int n = year - 4;
        return STEMS[((n % 10) + 10) % 10] + BRANCHES[((n % 12) + 12) % 12];
    }

    /** The name of a lunar day of the month, 1 to 30: "初一" ... "初十", "十一" ... "二十", "廿一" ... "三十". */
    public static String dayName(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return DAY_TENS[day / 10] + DIGITS[day % 10 - 1];
    }

    @Override
    public String toString() {
        return cyclicalYear(this.year) + "年" + (this.leap ? "闰" : "") + monthNames[this.month - 1] + "月" + dayName(this.day);
    }
}
