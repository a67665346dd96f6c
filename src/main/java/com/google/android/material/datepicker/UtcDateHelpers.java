package com.google.android.material.datepicker;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Own helper: the UTC dates and date formats that the
 * date-entry error messages are built with, through the public java.util / android.icu API (the
 * library's own UtcDates is not public).
 */
public final class UtcDateHelpers {
    private static final String UTC = "UTC";

    /** Today, as a UTC calendar at the start of the day. */
    public static Calendar getTodayCalendar() {
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone(UTC));
        Calendar day = getUtcCalendarOf(null);
        day.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        return day;
    }

    /** A UTC calendar: a copy of the given one, or cleared when it is null. */
    public static Calendar getUtcCalendarOf(Calendar calendar) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone(UTC));
        if (calendar == null) {
            utc.clear();
        } else {
            utc.setTimeInMillis(calendar.getTimeInMillis());
        }
        return utc;
    }

    /** The ICU format for a skeleton such as "MMMd", in UTC. */
    public static android.icu.text.DateFormat getAndroidFormat(String skeleton, Locale locale) {
        android.icu.text.DateFormat format = android.icu.text.DateFormat.getInstanceForSkeleton(skeleton, locale);
        format.setTimeZone(android.icu.util.TimeZone.getTimeZone(UTC));
        return format;
    }

    /** The date format of the given style (2 is MEDIUM), in UTC. */
    public static java.text.DateFormat getDateFormat(int style, Locale locale) {
        java.text.DateFormat format = java.text.DateFormat.getDateInstance(style, locale);
        format.setTimeZone(TimeZone.getTimeZone(UTC));
        return format;
    }

    /**
     * Walks the pattern from position by increment until a character of characters is found,
     * stepping over quoted text; returns that position (or one past either end).
     */
    public static int findCharactersInDateFormatPattern(int increment, String pattern, int position, String characters) {
        while (position >= 0 && position < pattern.length() && characters.indexOf(pattern.charAt(position)) == -1) {
            if (pattern.charAt(position) == '\'') {
                position += increment;
                while (position >= 0 && position < pattern.length() && pattern.charAt(position) != '\'') {
                    position += increment;
                }
            }
            position += increment;
        }
        return position;
    }
}
