/*
 * Month calendar for period tracking: a fixed row of seven weekday labels sits over a six-by-seven
 * grid of DayView cells that are built once in the constructor and then repainted in place.
 * refreshDays blanks every cell, reloads all MenstrualRecord rows through LitePal, and fills each
 * day of currentMonth with a state code from resolveDayState. resolveDayState derives that code
 * from the recorded start and end dates plus the cycle and period lengths from AppHelper.
 * setCurrentMonth is how the shown month changes, and isSameDay supplies the calendar-day
 * comparison used throughout.
 */
package com.elderex.toolbox.functions.menstrualperiod.views;

import app.dispatch.AppHelper;

import app.calendar.DayView;

import app.ui.dispatch.ActionClickListener;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elderex.toolbox.database.MenstrualRecord;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class MenstrualCalendarView extends LinearLayout {
    /**
     * Month being displayed; only its year and month matter, because refreshDays and
     * resolveDayState clone it and overwrite the day of month.
     */
    public Calendar currentMonth;
    public final LinearLayout weekRow;
    public final LinearLayout dayGrid;
    public final int rowHeight;

    public static final int periodColor = Color.parseColor("#FF6B81");
    public static final int fertileColor = Color.parseColor("#92D36E");
    private static final int normalColor = Color.parseColor("#CCCCCC");
    public static final int ovulationColor = Color.parseColor("#FFB347");
    public static final int todayColor = Color.parseColor("#3F51B5");

    public MenstrualCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        // 48 dp converted to pixels with the screen density, e.g. 48 × 2.0 = 96 px on a density-2
        // screen; every grid row gets this fixed height.
        rowHeight = (int) (48 * getResources().getDisplayMetrics().density);

        currentMonth = Calendar.getInstance();

        weekRow = new LinearLayout(context);
        weekRow.setOrientation(HORIZONTAL);
        // A weight sum of 7 with weight 1 per label splits the width into seven equal columns,
        // matching the day cells below.
        weekRow.setWeightSum(7);
        LayoutParams weekRowParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        weekRowParams.setMargins(0, 16, 0, 8);
        weekRow.setLayoutParams(weekRowParams);

        // Labels run Sunday first, which lines up with refreshDays using DAY_OF_WEEK − 1 as the
        // column of the 1st, so Sunday is column 0.
        String[] weekDays = {"日", "一", "二", "三", "四", "五", "六"};
        for (String day : weekDays) {
            TextView dayTextView = new TextView(context);
            dayTextView.setText(day);
            dayTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            dayTextView.setTextColor(Color.GRAY);
            dayTextView.setGravity(Gravity.CENTER);
            dayTextView.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            weekRow.addView(dayTextView);
        }
        addView(weekRow);

        dayGrid = new LinearLayout(context);
        dayGrid.setOrientation(VERTICAL);
        dayGrid.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        // Six rows cover the worst case: a 31-day month whose 1st falls on a Saturday needs 6
        // leading blanks plus 31 days, 37 cells, which spills into a sixth row.
        for (int i = 0; i < 6; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setWeightSum(7);
            LayoutParams rowParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    rowHeight);
            row.setLayoutParams(rowParams);

            for (int j = 0; j < 7; j++) {
                // Cells start empty (day 0, state 0) with their paints preset; refreshDays reaches
                // them by child index, so the row and column order built here must stay as is.
                DayView dayView = new DayView(context);
                dayView.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                dayView.textPaint.setTextSize(36);
                dayView.textPaint.setTextAlign(Paint.Align.CENTER);
                dayView.markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                dayView.markPaint.setStyle(Paint.Style.FILL);
                dayView.day = 0;
                dayView.state = 0;
                dayView.markType = 1;
                dayView.date = Calendar.getInstance();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0,
                        LayoutParams.MATCH_PARENT,
                        1);
                dayView.setLayoutParams(params);
                row.addView(dayView);
            }
            dayGrid.addView(row);
        }
        addView(dayGrid);

        // Fill the grid for the current month as soon as the view exists.
        refreshDays();
    }

    public void setCurrentMonth(Calendar calendar) {
        // Cloned so later changes to the caller's Calendar don't move the shown month behind the
        // view's back.
        currentMonth = (Calendar) calendar.clone();
        refreshDays();
    }

    /**
     * Two passes: first every cell is reset to 0/0 and loses its click listener, so cells from a
     * longer or differently aligned month come out blank; then cells are walked in row-major
     * order, placing days 1..maxDays.
     */
    public final void refreshDays() {
        for (int i = 0; i < 6; i++) {
            LinearLayout row = (LinearLayout) dayGrid.getChildAt(i);
            for (int j = 0; j < 7; j++) {
                DayView dayView = (DayView) row.getChildAt(j);
                dayView.setDayState(0, 0);
                dayView.setOnClickListener(null);
            }
        }

        Calendar calendar = (Calendar) currentMonth.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar numbers Sunday as 1, so this is the count of leading blank cells; a month
        // starting on a Wednesday (4) gets 3.
        int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        Calendar today = Calendar.getInstance();
        boolean isCurrentMonth =
                today.get(Calendar.YEAR) == currentMonth.get(Calendar.YEAR)
                        && today.get(Calendar.MONTH) == currentMonth.get(Calendar.MONTH);

        // All records are read once per refresh and shared by every resolveDayState call below;
        // the newest-first order decides which start record wins there.
        List<MenstrualRecord> records = LitePal.order("recordDate desc")
                .find(MenstrualRecord.class);

        int dayCount = 1;

        for (int i = 0; i < 6; i++) {
            LinearLayout row = (LinearLayout) dayGrid.getChildAt(i);
            for (int j = 0; j < 7; j++) {
                DayView dayView = (DayView) row.getChildAt(j);
                if (currentMonth != null) {
                    dayView.date = (Calendar) currentMonth.clone();
                }
                // Cells before the 1st in the first row and after the last day stay blank;
                // dayCount only advances on filled cells.
                if (i == 0 && j < firstDayOfWeek) {
                    dayView.setDayState(0, 0);
                } else if (dayCount > maxDays) {
                    dayView.setDayState(0, 0);
                } else {
                    int dayState = resolveDayState(dayCount, records, false);
                    int defaultState = dayState;

                    // Today's cell is drawn with state 2, so its phase is fetched again with
                    // periodAware set, which turns off the today shortcut inside resolveDayState
                    // and lets a 3, 4 or 5 come back for the mark.
                    if (isCurrentMonth && dayCount == today.get(Calendar.DAY_OF_MONTH)) {
                        int periodAwareTodayState = resolveDayState(dayCount, records, true);
                        int todayState = 2;
                        dayView.setDayState(dayCount, todayState);

                        // 今天处于周期中的某一阶段时，更新DayView的标记
                        if (periodAwareTodayState == 3
                                || periodAwareTodayState == 4
                                || periodAwareTodayState == 5) {
                            dayView.markType = periodAwareTodayState;
                            dayView.invalidate();
                        }
                    } else {
                        dayView.setDayState(dayCount, defaultState);
                    }
                    // Only real days get a listener, carrying their day number; blank cells keep
                    // the null listener set in the first pass.
                    dayView.setOnClickListener(new ActionClickListener(dayCount, 1, this));
                    dayCount++;
                }
            }
        }
    }

    /**
     * Returns 3 outright if any record falls on this exact date. Otherwise it walks start records
     * (type 1) newest first and returns from the first whose window of days 1..cycleLength,
     * counted from the start, holds the date. With no match it falls back to 2 for today or 1 for
     * other dates; periodAware makes today count as any other date.
     */
    public final int resolveDayState(int day, List<MenstrualRecord> records, boolean periodAware) {
        Calendar calendar = (Calendar) currentMonth.clone();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        Date date = calendar.getTime();

        // 记录类型：1 为经期开始，2 为经期结束
        boolean isPeriodStart = false;
        boolean isPeriodEnd = false;
        // The loop stops at the first record on this date of either type; both flags lead to the
        // same return of 3.
        for (MenstrualRecord record : records) {
            if (record.getRecordType() == 1 && isSameDay(record.getRecordDate(), date)) {
                isPeriodStart = true;
                break;
            }
            if (record.getRecordType() == 2 && isSameDay(record.getRecordDate(), date)) {
                isPeriodEnd = true;
                break;
            }
        }

        if (isPeriodStart || isPeriodEnd) {
            return 3;
        }

        Calendar todayCal = Calendar.getInstance();
        boolean isToday = periodAware
                ? false
                : isSameDay(todayCal.getTime(), date);
        int baseState = isToday ? 2 : 1;

        for (int i = 0; i < records.size(); i++) {
            MenstrualRecord record = records.get(i);
            if (record.getRecordType() != 1) {
                continue;
            }

            Date startDate = record.getRecordDate();
            if (startDate == null) {
                continue;
            }

            // Default length, used when this start has no paired end record.
            int periodDuration = AppHelper.getPeriodDuration();

            Date endDate = null;
            // The paired end is a type-2 record after this start with no other start strictly
            // between them, so an end belonging to a later period is never taken; among several
            // candidates the first in the descending list, the latest, wins.
            for (MenstrualRecord endRecord : records) {
                if (endRecord.getRecordType() == 2 && endRecord.getRecordDate().after(startDate)) {
                    boolean hasEarlierStart = false;
                    for (MenstrualRecord startRecord : records) {
                        if (startRecord.getRecordType() == 1
                                && startRecord.getRecordDate().after(startDate)
                                && startRecord.getRecordDate().before(endRecord.getRecordDate())) {
                            hasEarlierStart = true;
                            break;
                        }
                    }

                    if (!hasEarlierStart) {
                        endDate = endRecord.getRecordDate();
                        break;
                    }
                }
            }

            if (endDate != null) {
                Calendar endCal = Calendar.getInstance();
                endCal.setTime(startDate);
                Calendar endDateCal = Calendar.getInstance();
                endDateCal.setTime(endDate);
                // Both dates are moved to midnight so only whole days count, and rounding absorbs
                // a 23- or 25-hour day across a daylight-saving change; a start on the 3rd and an
                // end on the 7th give 4 + 1 = 5 days, both ends inclusive.
                endCal.set(Calendar.HOUR_OF_DAY, 0);
                endCal.set(Calendar.MINUTE, 0);
                endCal.set(Calendar.SECOND, 0);
                endCal.set(Calendar.MILLISECOND, 0);
                endDateCal.set(Calendar.HOUR_OF_DAY, 0);
                endDateCal.set(Calendar.MINUTE, 0);
                endDateCal.set(Calendar.SECOND, 0);
                endDateCal.set(Calendar.MILLISECOND, 0);
                long dayDiff = Math.round((endDateCal.getTimeInMillis() - endCal.getTimeInMillis()) / 86400000.0);
                periodDuration = (int) dayDiff + 1;
            }

            int cycleLength = AppHelper.getCycleLength();
            int relativeDay;
            Calendar dateCal = Calendar.getInstance();
            dateCal.setTime(date);
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(startDate);
            dateCal.set(Calendar.HOUR_OF_DAY, 0);
            dateCal.set(Calendar.MINUTE, 0);
            dateCal.set(Calendar.SECOND, 0);
            dateCal.set(Calendar.MILLISECOND, 0);
            startCal.set(Calendar.HOUR_OF_DAY, 0);
            startCal.set(Calendar.MINUTE, 0);
            startCal.set(Calendar.SECOND, 0);
            startCal.set(Calendar.MILLISECOND, 0);
            long millisDiff = dateCal.getTimeInMillis() - startCal.getTimeInMillis();
            long dayDiff = Math.round(millisDiff / 86400000.0);
            // relativeDay is 1 on the start date itself; a date 10 days after the start gets 11.
            relativeDay = (int) dayDiff + 1;

            // Dates before this start or more than one cycle after it are left for another start
            // record, so the loop tries the next one.
            if (relativeDay <= 0 || relativeDay > cycleLength) {
                continue;
            }

            if (endDate == null) {
                periodDuration = AppHelper.getPeriodDuration();
            }

            // Phase bounds within the cycle: with periodDuration 5 and cycleLength 28, days 1–5
            // give 3, 6–9 give 4, 10–19 give 5 and 20–28 give 4, while today gives 2 in every
            // phase unless periodAware.
            int luteal = 4;
            int fertileEnd = periodDuration + luteal;
            int periodEnd = periodDuration;
            int ovulationEnd = periodDuration + 14;

            if (relativeDay <= periodEnd) {
                return isToday ? 2 : 3;
            }
            if (relativeDay > periodEnd && relativeDay <= fertileEnd) {
                return isToday ? 2 : 4;
            }
            if (relativeDay > fertileEnd && relativeDay <= ovulationEnd) {
                return isToday ? 2 : 5;
            }
            if (relativeDay > ovulationEnd && relativeDay <= cycleLength) {
                return isToday ? 2 : 4;
            }
            return baseState;
        }

        return baseState;
    }

    /**
     * Compares calendar year, month and day in the default time zone, ignoring the time of day; a
     * null on either side counts as a different day.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return false;
        }
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(date1);
        cal2.setTime(date2);
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
                && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }
}
