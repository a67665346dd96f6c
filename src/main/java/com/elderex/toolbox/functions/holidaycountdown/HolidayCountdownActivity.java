/*
 * Shows upcoming holidays as list entries, each with a name, a date label and a day count.
 * onCreate checks and binds the progress bar, RecyclerView and toolbar. It then attaches a
 * MultiTypeAdapter over the shared items list, shows the progress bar and starts a
 * HolidayListLoader thread. Each of the three add methods builds a SearchQuery for one holiday. It
 * decides whether the holiday is today, still ahead, moved to next year or dropped, then appends
 * it to items. All three compare against today, which is captured once at construction, and use
 * daysUntil for the count.
 */
package com.elderex.toolbox.functions.holidaycountdown;

import app.adapter.MultiTypeAdapter;

import app.report.ErrorReporter;

import app.binding.ProgressListBinding;

import app.ThemedActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.ui.ClickDispatcher;
import app.holiday.HolidayListLoader;
import app.holiday.SearchQuery;
import views.ViewFinder;
import lunar.CalendarDate;

import java.util.ArrayList;
import java.util.Calendar;

public class HolidayCountdownActivity extends ThemedActivity {

    public ProgressListBinding binding;
    public MultiTypeAdapter adapter;
    /**
     * The adapter is given this same list instance, so entries appended by the add methods are
     * what the list displays.
     */
    public final ArrayList items = new ArrayList();
    /**
     * This holds the construction time including the time of day, not midnight, and the add
     * methods' past-date checks compare against this instant.
     */
    public final Calendar today = Calendar.getInstance();
    public final int currentYear = today.get(1);
    public static final int DEFAULT_INDEX = 0;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558551, null, false);
        // This follows the same pattern as the search screen: missingId is advanced before each
        // lookup, so the exception names the first view found missing.
        int missingId = 2131363705;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, 2131363705);
        if (progressBar != null) {
            missingId = 2131363959;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131363959);
            if (recyclerView != null) {
                missingId = 2131364469;
                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                if (toolbar != null) {
                    CoordinatorLayout root = (CoordinatorLayout) view;
                    binding = new ProgressListBinding(root, progressBar, recyclerView, toolbar);

                    setContentView(root);

                    binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(HolidayCountdownActivity.this, 7));
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext()));
                    ArrayList arrayList = items;
                    // The adapter is given this activity as host and the shared items list before
                    // it is attached to the RecyclerView.
                    MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(11);
                    multiTypeAdapter.host = this;
                    multiTypeAdapter.items = arrayList;
                    this.adapter = multiTypeAdapter;
                    binding.recyclerView.setAdapter(this.adapter);
                    // The bar is shown before the loader thread starts.
                    binding.progressBar.setVisibility(View.VISIBLE);
                    // The loader runs on its own thread with this activity and index 0, and
                    // onCreate returns without waiting for it.
                    Thread thread = new Thread(new HolidayListLoader(HolidayCountdownActivity.this, DEFAULT_INDEX));

                    thread.start();
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Days from today's midnight to the given date; returns 0 when both fall on the same calendar
     * day. 86400000 is the milliseconds in one day.
     */
    public static int daysUntil(Calendar calendar) {
        Calendar calendar2 = Calendar.getInstance();
        // Now is cut back to midnight so it lines up with the holiday calendars, which are also
        // set to 00:00:00.000.
        calendar2.set(Calendar.HOUR_OF_DAY, 0);
        calendar2.set(Calendar.MINUTE, 0);
        calendar2.set(Calendar.SECOND, 0);
        calendar2.set(Calendar.MILLISECOND, 0);
        // The same year and day of year means the same date whatever the time, so this returns 0
        // before any millisecond arithmetic.
        if (calendar2.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && calendar2.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
            return 0;
        }
        // daysBetween gets the midnight start, the target's milliseconds and the length of one
        // day, and its long result is narrowed to int.
        return (int) ErrorReporter.daysBetween(calendar2, calendar.getTimeInMillis(), 86400000L);
    }

    /**
     * Months are 1-based and are converted to Calendar's 0-based month. Whether a date is today or
     * past is decided only from todayMonth and todayDay, not from the year. A past date moves to
     * year + 1 for the four fixed names and is skipped for any other name. Example: today is 10-05
     * and the holiday is 国庆节 on 10-01; the months match and 1 < 5, so the year becomes year + 1,
     * isNextYear is true, and both keyword and label get the year prefix.
     */
    public final void addSolarHoliday(String name, int year, int holidayMonth, int holidayDay, int todayMonth, int todayDay) {
        Calendar holidayCal = Calendar.getInstance();
        holidayCal.set(year, holidayMonth - 1, holidayDay, 0, 0, 0);
        holidayCal.set(Calendar.MILLISECOND, 0);

        boolean isToday = (holidayMonth == todayMonth && holidayDay == todayDay);
        boolean isFixedSolarHoliday = (name.equals("元旦") || name.equals("国庆节") ||
                name.equals("国际劳动节") || name.equals("圣诞节"));

        if (isToday) {
            // 今天是节日，直接显示
        } else if (holidayMonth < todayMonth || (holidayMonth == todayMonth && holidayDay < todayDay)) {
            if (isFixedSolarHoliday) {
                holidayCal.set(Calendar.YEAR, year + 1);
            } else {
                // 节日已过，跳过
                return;
            }
        }

        // This compares against today's year, not the year argument, so a holiday passed in with a
        // later year also gets the year prefix without being rolled.
        boolean isNextYear = holidayCal.get(Calendar.YEAR) > today.get(Calendar.YEAR);
        int daysUntil = daysUntil(holidayCal);
        SearchQuery item = new SearchQuery();

        // A zero count shows 今天 instead of a date, and the next-year form puts the year in front
        // of both keyword and label.
        if (daysUntil == 0) {
            item.keyword = name;
            item.label = "今天";
        } else if (isNextYear) {
            item.keyword = holidayCal.get(Calendar.YEAR) + "年" + name;
            item.label = holidayCal.get(Calendar.YEAR) + "年" + (holidayCal.get(Calendar.MONTH) + 1) + "月" + holidayCal.get(Calendar.DAY_OF_MONTH) + "日";
        } else {
            item.keyword = name;
            item.label = (holidayCal.get(Calendar.MONTH) + 1) + "月" + holidayCal.get(Calendar.DAY_OF_MONTH) + "日";
        }
        item.typeCode = daysUntil;
        items.add(item);
    }

    /**
     * CalendarDate converts the lunar date, and its year, month and day are read as a Gregorian
     * date with a 1-based month. Any exception, such as one from CalendarDate, is printed and the
     * holiday is skipped, because the entry is only added as the last step.
     */
    public final void addLunarHoliday(String name, int year, int lunarMonth, int lunarDay) {
        try {
            CalendarDate lunar = new CalendarDate(year, lunarMonth, lunarDay);
            Calendar holidayCal = Calendar.getInstance();
            holidayCal.set(lunar.year, lunar.month - 1, lunar.day, 0, 0, 0);
            holidayCal.set(Calendar.MILLISECOND, 0);

            Calendar calendar2 = Calendar.getInstance();
            calendar2.set(Calendar.HOUR_OF_DAY, 0);
            calendar2.set(Calendar.MINUTE, 0);
            calendar2.set(Calendar.SECOND, 0);
            calendar2.set(Calendar.MILLISECOND, 0);
            // isToday is needed because today holds the time of day: a holiday at 00:00 today is
            // earlier than the today instant and would otherwise count as past.
            boolean isToday = calendar2.get(Calendar.YEAR) == holidayCal.get(Calendar.YEAR) && calendar2.get(Calendar.DAY_OF_YEAR) == holidayCal.get(Calendar.DAY_OF_YEAR);

            boolean isFixedLunarHoliday = (name.equals("春节") || name.equals("除夕") ||
                    name.equals("元宵节") || name.equals("清明节") ||
                    name.equals("端午节") || name.equals("中秋节"));

            boolean referYearChange;
            // For the six fixed lunar names, a past date is recomputed from the same lunar month
            // and day in year + 1, which can give a different Gregorian date; any other name is
            // dropped.
            if (!isToday && holidayCal.getTimeInMillis() < today.getTimeInMillis()) {
                if (isFixedLunarHoliday) {
                    lunar = new CalendarDate(year + 1, lunarMonth, lunarDay);
                    holidayCal.set(lunar.year, lunar.month - 1, lunar.day, 0, 0, 0);
                    holidayCal.set(Calendar.MILLISECOND, 0);
                    referYearChange = true;
                } else {
                    return;
                }
            } else {
                // When the date is not rolled, the year prefix still applies if the converted date
                // falls in a later year than today.
                referYearChange = holidayCal.get(Calendar.YEAR) > today.get(Calendar.YEAR);
            }

            int daysUntil = daysUntil(holidayCal);
            SearchQuery arrayList = new SearchQuery();

            if (daysUntil == 0) {
                // The parenthesised part always shows the lunar month and day from the arguments,
                // not the converted Gregorian date.
                arrayList.keyword = name + "(农历" + lunarMonth + "月" + lunarDay + "日)";
                arrayList.label = "今天";
            } else if (referYearChange) {
                arrayList.keyword = holidayCal.get(Calendar.YEAR) + "年" + name + "(农历" + lunarMonth + "月" + lunarDay + "日)";
                arrayList.label = holidayCal.get(Calendar.YEAR) + "年" + (holidayCal.get(Calendar.MONTH) + 1) + "月" + holidayCal.get(Calendar.DAY_OF_MONTH) + "日";
            } else {
                arrayList.keyword = name + "(农历" + lunarMonth + "月" + lunarDay + "日)";
                arrayList.label = (holidayCal.get(Calendar.MONTH) + 1) + "月" + holidayCal.get(Calendar.DAY_OF_MONTH) + "日";
            }
            arrayList.typeCode = daysUntil;
            items.add(arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method never rolls a date forward: a date before the today instant is simply not added.
     * A holiday falling today is kept only by the midnight isToday check, since its 00:00 time is
     * earlier than the today instant.
     */
    public final void addUpcomingSolarHoliday(String name, int year, int holidayMonth, int holidayDay) {
        Calendar holidayCal = Calendar.getInstance();
        holidayCal.set(year, holidayMonth - 1, holidayDay, 0, 0, 0);
        holidayCal.set(Calendar.MILLISECOND, 0);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(Calendar.HOUR_OF_DAY, 0);
        calendar2.set(Calendar.MINUTE, 0);
        calendar2.set(Calendar.SECOND, 0);
        calendar2.set(Calendar.MILLISECOND, 0);
        boolean isToday = calendar2.get(Calendar.YEAR) == holidayCal.get(Calendar.YEAR) && calendar2.get(Calendar.DAY_OF_YEAR) == holidayCal.get(Calendar.DAY_OF_YEAR);

        if (isToday || holidayCal.getTimeInMillis() >= today.getTimeInMillis()) {
            boolean isNextYear = holidayCal.get(Calendar.YEAR) > today.get(Calendar.YEAR);
            int daysUntil = daysUntil(holidayCal);
            SearchQuery arrayList = new SearchQuery();

            if (daysUntil == 0) {
                arrayList.keyword = name;
                arrayList.label = "今天";
            } else if (isNextYear) {
                arrayList.keyword = holidayCal.get(Calendar.YEAR) + "年" + name;
                arrayList.label = holidayCal.get(Calendar.YEAR) + "年" + (holidayCal.get(Calendar.MONTH) + 1) + "月" + holidayCal.get(Calendar.DAY_OF_MONTH) + "日";
            } else {
                arrayList.keyword = name;
                arrayList.label = (holidayCal.get(Calendar.MONTH) + 1) + "月" + holidayCal.get(Calendar.DAY_OF_MONTH) + "日";
            }
            arrayList.typeCode = daysUntil;
            items.add(arrayList);
        }
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only the binding reference is released here; the items list and the adapter field keep
        // their values.
        binding = null;
    }


}
