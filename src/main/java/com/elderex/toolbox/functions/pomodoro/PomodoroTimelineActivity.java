/*
 * Shows one selected day's pomodoro records on a day timeline, with a scrolling strip of dates
 * beside it. onCreate inflates the layout and builds the binding. It fills a TimelineAdapter with
 * 60 consecutive days and attaches it to the RecyclerView, then loads the records for
 * selectedDate. loadRecords queries LitePal for records whose startTime falls inside that day and
 * hands them to the PomodoroTimelineView for a redraw. selectedDate feeds both the toolbar title
 * and the first query, and onDestroy drops the binding and clears work queued on mainHandler.
 */
package com.elderex.toolbox.functions.pomodoro;

import app.ThemedActivity;

import app.account.DialogBinding;

import app.list.ListScrollListener;

import app.callbacks3.CallbackDispatcher;

import app.pomodoro.listeners.PomodoroTimelineRunnable;

import app.pomodoro.listeners.TimelineAdapter;

import views.ViewFinder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.elderex.toolbox.database.PomodoroRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

public class PomodoroTimelineActivity extends ThemedActivity {
    public DialogBinding binding;
    public TimelineAdapter adapter;
    /**
     * Pattern for the toolbar title, formatted in the device's default locale.
     */
    public final SimpleDateFormat dateTitleFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
    public Date selectedDate = new Date();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558629, null, false);
        // Holds the ID of the view currently being looked up, and each nested check updates it
        // before its lookup, so the exception below names the first view that was absent.
        int missingId = 2131361955;
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361955) != null) {
            missingId = 2131362571;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131362571);
            if (recyclerView != null) {
                missingId = 2131364441;
                PomodoroTimelineView timelineView = (PomodoroTimelineView) ViewFinder.findChildViewById(view, 2131364441);
                if (timelineView != null) {
                    missingId = 2131364469;
                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                    if (toolbar != null) {
                        binding = new DialogBinding((CoordinatorLayout) view, recyclerView, timelineView, toolbar, 18);
                    }
                }
            }
        }
        // binding stays null if any lookup failed, and throwing here stops the activity before
        // setContentView shows an incomplete layout.
        if (binding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        setContentView(view);

        setSupportActionBar((Toolbar) binding.toolbar);
        // The action bar exists here because the toolbar was installed on the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(dateTitleFormat.format(selectedDate));

        adapter = new TimelineAdapter();
        // The adapter is configured through its public fields, and its clickCallback is a
        // CallbackDispatcher bound to this activity.
        adapter.selectedPosition = 0;
        adapter.dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
        adapter.weekdayFormat = new SimpleDateFormat("E", Locale.getDefault());
        adapter.monthFormat = new SimpleDateFormat("MM月", Locale.getDefault());
        adapter.loading = false;
        adapter.loadThreshold = 5;
        adapter.handler = new Handler(Looper.getMainLooper());
        adapter.activity = this;
        CallbackDispatcher timelineAdapterCallback = new CallbackDispatcher(this, 8);
        adapter.clickCallback = timelineAdapterCallback;

        // 60 days, starting 30 days before today
        ArrayList<Date> dates = new ArrayList<>();
        // The first date is today minus 30 days, and each later date is one day after the previous
        // one, so index 30 is today and the list ends at today plus 29; each entry keeps the
        // current time of day.
        Calendar dayCal = Calendar.getInstance();
        dayCal.add(Calendar.DAY_OF_MONTH, -30);
        for (int day = 0; day < 60; day++) {
            dates.add(dayCal.getTime());
            dayCal.add(Calendar.DAY_OF_MONTH, 1);
        }
        adapter.dates = dates;

        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
        ((RecyclerView) binding.recyclerView).addOnScrollListener(new ListScrollListener(this, 9));

        // One runnable goes to mainHandler; the other is queued on the RecyclerView, so it runs
        // once that view is attached.
        mainHandler.post(new PomodoroTimelineRunnable(this, 0));

        ((RecyclerView) binding.recyclerView).post(new PomodoroTimelineRunnable(this, 1));

        loadRecords(selectedDate);
    }

    public boolean loading = false;

    /**
     * Builds the half-open range [midnight, next midnight) in epoch milliseconds, so for a date at
     * 14:35 a record starting exactly at the next midnight is excluded. Results come back in
     * ascending startTime order. binding must still be non-null, so this must not run after
     * onDestroy.
     */
    public final void loadRecords(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Date startOfDay = cal.getTime();

        // Calendar day arithmetic gives the next local midnight even on days that are not 24 hours
        // long.
        cal.add(Calendar.DAY_OF_MONTH, 1);
        Date endOfDay = cal.getTime();

        List<PomodoroRecord> records = LitePal.where("startTime >= ? and startTime < ?",
                        String.valueOf(startOfDay.getTime()), String.valueOf(endOfDay.getTime()))
                .order("startTime")
                .find(PomodoroRecord.class);
        PomodoroTimelineView timelineView = (PomodoroTimelineView) binding.timelineView;
        // Replaces the whole list, and invalidate makes the view draw the new records.
        timelineView.records = records;
        timelineView.invalidate();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        binding = null;
        // A null token removes every callback and message posted to mainHandler, so a queued
        // runnable cannot reach the nulled binding.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The Up button closes the activity with the same transition pair that back navigation
        // uses.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(2130772054, 2130772057);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(2130772054, 2130772057);
    }
}
