/*
 * Shows where today falls in the menstrual cycle: a phase label with its colour, a day number
 * within that phase, and one button for marking a period's start or end. onCreateView inflates the
 * layout and clears AppHelper's cycle cache. It then derives the phase and day from AppHelper's
 * cycle day and the latest start and end records from ImageDownloader. updatePhaseUi later redraws
 * the label and button for a given phase code and, outside a period, passes the day number to
 * updateDayCount, which recomputes it from the records alone. All three methods share the four
 * view fields, which stay null until onCreateView has run.
 */
package app.menstrual.ui;

import app.data.ImageDownloader;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.GlideRequestFragment;
import app.nav.ClickHandler;
import app.dispatch.AppHelper;
import app.text.UrlBuilder;
import app.report.ErrorReporter;

import com.elderex.toolbox.R;
import com.elderex.toolbox.database.MenstrualRecord;
import com.elderex.toolbox.functions.menstrualperiod.views.CircularCycleView;

import java.util.Calendar;
import java.util.Date;

public class MenstrualCycleFragment extends GlideRequestFragment {
    /**
     * The four views are assigned only in onCreateView; updatePhaseUi checks all four for null and
     * updateDayCount checks dayView, and both do nothing when a needed view is missing.
     */
    public Button actionButton;
    public CircularCycleView cycleView;
    public TextView dayView;
    public TextView phaseView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToRoot is false, so the returned view is attached by the fragment machinery and
        // not added to parent here.
        View root = inflater.inflate(R.layout.fragment_menstrual_cycle, parent, false);
        this.cycleView = (CircularCycleView) root.findViewById(R.id.cycle_view);
        this.dayView = (TextView) root.findViewById(R.id.text_cycle_day);
        this.phaseView = (TextView) root.findViewById(R.id.text_phase_name);
        this.actionButton = (Button) root.findViewById(R.id.btn_period_action);
        // Clicks go to ClickHandler with this fragment and selector 8; the same button serves both
        // period actions, and its text is set per phase further down.
        this.actionButton.setOnClickListener(new app.nav.ClickHandler(this, 8));
        // If any of the four views is missing, the layout is returned bare, with no cycle data
        // filled in.
        if (this.dayView != null && this.phaseView != null && this.actionButton != null && this.cycleView != null) {
            AppHelper.resetCycleCache();
            int currentDay = AppHelper.getCurrentCycleDay();
            this.cycleView.getClass();
            // getPhase is called statically with the cycle day; the codes handled below are 2
            // (safe span before ovulation), 3 (ovulation) and 4 (safe span after it), and any
            // other code takes the generic safe branch when no period is in progress.
            int currentPhase = CircularCycleView.getPhase(currentDay);
            Log.d("MenstrualCycle", "当前周期天数: " + currentDay + ", 当前阶段: " + currentPhase);
            boolean isPeriod = ImageDownloader.isInPeriod();
            MenstrualRecord latestPeriodStart = ImageDownloader.getLatestStartRecord();
            MenstrualRecord latestPeriodEnd = ImageDownloader.getLatestEndRecord();
            // The configured duration is only a fallback; it is replaced by the measured length
            // when the latest end record is dated strictly after the latest start.
            int periodDuration = AppHelper.getPeriodDuration();
            if (latestPeriodEnd != null && latestPeriodStart != null && latestPeriodEnd.getRecordDate().after(latestPeriodStart.getRecordDate())) {
                Calendar startCal = Calendar.getInstance();
                startCal.setTime(latestPeriodStart.getRecordDate());
                Calendar endCal = Calendar.getInstance();
                endCal.setTime(latestPeriodEnd.getRecordDate());
                // Both calendars go to local midnight so the difference is a whole number of days,
                // and the +1 makes it inclusive: a start on the 1st and an end on the 5th gives 4
                // + 1 = 5 days.
                startCal.set(Calendar.HOUR_OF_DAY, 0);
                startCal.set(Calendar.MINUTE, 0);
                startCal.set(Calendar.SECOND, 0);
                startCal.set(Calendar.MILLISECOND, 0);
                endCal.set(Calendar.HOUR_OF_DAY, 0);
                endCal.set(Calendar.MINUTE, 0);
                // The end calendar is passed with its second and millisecond fields to
                // ErrorReporter.setFieldsAndGetMillis; the start's midnight millis are subtracted
                // from that result, and rounding absorbs a 23- or 25-hour daylight-saving day.
                periodDuration = ((int) Math.round((ErrorReporter.setFieldsAndGetMillis(endCal, Calendar.SECOND, 0, Calendar.MILLISECOND, 0) - startCal.getTimeInMillis()) / 86400000.0)) + 1;
            }
            // Boundaries are fixed offsets from the period length: with a 5-day period the safe
            // span before ovulation ends on day 9, ovulation covers days 10 to 19 and the later
            // safe span starts on day 20.
            int periodEndDay = periodDuration;
            int preSafePeriodEnd = periodEndDay + 4;
            int ovulationStart = periodEndDay + 5;
            int ovulationEnd = periodEndDay + 14;
            int postSafePeriodStart = periodEndDay + 15;
            Log.d("MenstrualCycle", UrlBuilder.concat(periodEndDay, "阶段计算: 经期结束=", periodEndDay, ", 前安全期=", "-") + preSafePeriodEnd + ", 排卵期=" + ovulationStart + "-" + ovulationEnd + ", 后安全期开始=" + postSafePeriodStart);
            // A period in progress overrides the phase code, so label, colour and the period-ended
            // button follow the records rather than currentDay.
            if (isPeriod) {
                this.phaseView.setText("姨妈期");
                // Colours are packed ARGB ints; the same values recur in updatePhaseUi for the
                // period, safe and ovulation labels.
                this.phaseView.setTextColor(-38015);
                this.actionButton.setText("姨妈走了");
                this.actionButton.setVisibility(View.VISIBLE);
                if (latestPeriodStart != null) {
                    Calendar startCal2 = Calendar.getInstance();
                    startCal2.setTime(latestPeriodStart.getRecordDate());
                    Calendar today = Calendar.getInstance();
                    startCal2.set(Calendar.HOUR_OF_DAY, 0);
                    startCal2.set(Calendar.MINUTE, 0);
                    startCal2.set(Calendar.SECOND, 0);
                    startCal2.set(Calendar.MILLISECOND, 0);
                    today.set(Calendar.HOUR_OF_DAY, 0);
                    today.set(Calendar.MINUTE, 0);
                    // The start day counts as day 1: a start recorded yesterday gives a difference
                    // of 1 and shows 2.
                    int periodDay = (int) Math.round((ErrorReporter.setFieldsAndGetMillis(today, Calendar.SECOND, 0, Calendar.MILLISECOND, 0) - startCal2.getTimeInMillis()) / 86400000.0);
                    this.dayView.setText(String.valueOf(periodDay + 1));
                    Log.d("MenstrualCycle", "经期第" + (periodDay + 1) + "天");
                } else {
                    // With no start record there is nothing to count from, so day 1 is shown.
                    this.dayView.setText("1");
                }
            } else {
                // Only phase 4 shows the button, labelled to mark a new period's start; every
                // other phase hides it.
                if (currentPhase == 2) {
                    this.phaseView.setText("安全期");
                    this.phaseView.setTextColor(-7154834);
                    this.actionButton.setVisibility(View.GONE);
                } else if (currentPhase == 3) {
                    this.phaseView.setText("排卵期");
                    this.phaseView.setTextColor(-19641);
                    this.actionButton.setVisibility(View.GONE);
                } else if (currentPhase == 4) {
                    this.phaseView.setText("安全期");
                    this.phaseView.setTextColor(-7154834);
                    this.actionButton.setText("姨妈来了");
                    this.actionButton.setVisibility(View.VISIBLE);
                } else {
                    this.phaseView.setText("安全期");
                    this.phaseView.setTextColor(-7154834);
                    this.actionButton.setVisibility(View.GONE);
                }
                // This case is decided by the end record's creation time, not its record date.
                if (latestPeriodEnd != null) {
                    Date endTime = latestPeriodEnd.getCreateTime();
                    if (endTime != null) {
                        Calendar endCal2 = Calendar.getInstance();
                        endCal2.setTime(endTime);
                        Calendar today2 = Calendar.getInstance();
                        // Matching year and day of year means the same local calendar day,
                        // whatever the time of day.
                        if (endCal2.get(Calendar.YEAR) == today2.get(Calendar.YEAR) && endCal2.get(Calendar.DAY_OF_YEAR) == today2.get(Calendar.DAY_OF_YEAR)) {
                            Log.d("MenstrualCycle", "今天刚结束经期");
                            this.dayView.setText("1");
                            Log.d("MenstrualCycle", "前安全期第1天(刚结束经期)");
                            Log.d("MenstrualCycle", "更新周期信息 - 阶段: " + this.phaseView.getText() + ", 天数: " + this.dayView.getText() + ", 周期长度: " + AppHelper.getCycleLength());
                            // Returning here skips the day calculation and the summary log below,
                            // which is why the same summary is logged just above.
                            return root;
                        }
                    }
                }
                // Each phase counts its own first day as day 1, using the boundaries computed
                // above.
                int day;
                if (currentPhase == 2) {
                    day = periodEndDay + 1;
                    // With a 5-day period the first safe span starts on cycle day 6, so cycle day
                    // 6 shows 1 and cycle day 8 shows 3.
                    day = currentDay == day ? 1 : (currentDay - day) + 1;
                    Log.d("MenstrualCycle", "前安全期第" + day + "天");
                } else if (currentPhase == 3) {
                    // With a 5-day period ovulation starts on day 10, so cycle day 12 shows 12 -
                    // 10 + 1 = 3.
                    day = (currentDay - ovulationStart) + 1;
                    Log.d("MenstrualCycle", "排卵期第" + day + "天");
                } else if (currentPhase == 4) {
                    // With a 5-day period the later safe span starts on day 20, so cycle day 22
                    // shows 22 - 20 + 1 = 3.
                    day = (currentDay - postSafePeriodStart) + 1;
                    Log.d("MenstrualCycle", "后安全期第" + day + "天");
                } else {
                    Log.d("MenstrualCycle", "未知阶段，显示第1天");
                    day = 1;
                }
                this.dayView.setText(String.valueOf(day));
            }
            Log.d("MenstrualCycle", "更新周期信息 - 阶段: " + this.phaseView.getText() + ", 天数: " + this.dayView.getText() + ", 周期长度: " + AppHelper.getCycleLength());
        }
        return root;
    }

    /**
     * dayCountInPeriod is treated as a phase code. 1 redraws the period state and counts its day
     * from the latest start record. 2 to 4 set the label and button and leave the number to
     * updateDayCount. Any other value changes no view but is still logged. Every exception inside
     * is caught and logged, so a failed redraw leaves the previous text on screen.
     */
    public final void updatePhaseUi(int dayCountInPeriod) {
        try {
            if (this.phaseView != null && this.actionButton != null && this.dayView != null && this.cycleView != null) {
                if (dayCountInPeriod == 1) {
                    this.phaseView.setText("姨妈期");
                    this.phaseView.setTextColor(-38015);
                    if (this.actionButton != null) {
                        this.actionButton.setText("姨妈走了");
                        this.actionButton.setVisibility(View.VISIBLE);
                    }
                    MenstrualRecord latestPeriodStart = ImageDownloader.getLatestStartRecord();
                    if (latestPeriodStart != null) {
                        // Here all four time fields of both calendars are zeroed locally before
                        // the difference is taken.
                        Calendar cal1 = Calendar.getInstance();
                        cal1.setTime(latestPeriodStart.getRecordDate());
                        Calendar cal2 = Calendar.getInstance();
                        cal1.set(Calendar.HOUR_OF_DAY, 0);
                        cal1.set(Calendar.MINUTE, 0);
                        cal1.set(Calendar.SECOND, 0);
                        cal1.set(Calendar.MILLISECOND, 0);
                        cal2.set(Calendar.HOUR_OF_DAY, 0);
                        cal2.set(Calendar.MINUTE, 0);
                        cal2.set(Calendar.SECOND, 0);
                        cal2.set(Calendar.MILLISECOND, 0);
                        // Both calendars sit at local midnight, and rounding keeps the quotient in
                        // whole days when a daylight-saving change makes a day 23 or 25 hours.
                        // Without truncation, a start at 20:00 yesterday checked at 08:00 today
                        // gives 12 h, which is 0 days. With truncation it gives 1, shown as day 2.
                        int diffDays = (int) Math.round((cal2.getTimeInMillis() - cal1.getTimeInMillis()) / 86400000.0);
                        this.dayView.setText(String.valueOf(diffDays + 1));
                    } else {
                        this.dayView.setText("1");
                    }
                } else if (dayCountInPeriod == 2) {
                    this.phaseView.setText("安全期");
                    this.phaseView.setTextColor(-7154834);
                    if (this.actionButton != null) {
                        this.actionButton.setVisibility(View.GONE);
                    }
                    updateDayCount();
                } else if (dayCountInPeriod == 3) {
                    this.phaseView.setText("排卵期");
                    this.phaseView.setTextColor(-19641);
                    if (this.actionButton != null) {
                        this.actionButton.setVisibility(View.GONE);
                    }
                    updateDayCount();
                } else if (dayCountInPeriod == 4) {
                    this.phaseView.setText("安全期");
                    this.phaseView.setTextColor(-7154834);
                    if (this.actionButton != null) {
                        this.actionButton.setText("姨妈来了");
                        this.actionButton.setVisibility(View.VISIBLE);
                    }
                    updateDayCount();
                }
                Log.d("MenstrualCycle", "UI已更新 - 周期阶段: " + dayCountInPeriod);
            }
        } catch (Exception e) {
            Log.e("MenstrualCycle", "更新UI时发生错误: " + e.getMessage(), e);
        }
    }

    /**
     * Recomputes only the day number, from the latest start and end records and today's date,
     * without the cycle day used in onCreateView. Each path ends by writing a number to dayView.
     * Day 1 is the fallback when there is no start record, or when no period is in progress and
     * the end is missing or not after the start.
     */
    public final void updateDayCount() {
        int dayInPeriod;
        if (this.dayView == null) {
            return;
        }
        MenstrualRecord endPeriod = ImageDownloader.getLatestEndRecord();
        MenstrualRecord latestPeriodStart = ImageDownloader.getLatestStartRecord();
        if (latestPeriodStart != null) {
            // During a period the count runs from the start record, with the start day as day 1.
            if (ImageDownloader.isInPeriod()) {
                Calendar startCal = Calendar.getInstance();
                startCal.setTime(latestPeriodStart.getRecordDate());
                Calendar today = Calendar.getInstance();
                startCal.set(Calendar.HOUR_OF_DAY, 0);
                startCal.set(Calendar.MINUTE, 0);
                startCal.set(Calendar.SECOND, 0);
                startCal.set(Calendar.MILLISECOND, 0);
                today.set(Calendar.HOUR_OF_DAY, 0);
                today.set(Calendar.MINUTE, 0);
                long diffMs = Math.round((ErrorReporter.setFieldsAndGetMillis(today, Calendar.SECOND, 0, Calendar.MILLISECOND, 0) - startCal.getTimeInMillis()) / 86400000.0);
                int dayInPeriod2 = ((int) diffMs) + 1;
                Log.d("MenstrualCycle", "经期第" + dayInPeriod2 + "天");
                dayInPeriod = dayInPeriod2;
            } else if (endPeriod != null && endPeriod.getRecordDate().after(latestPeriodStart.getRecordDate())) {
                Calendar startCal2 = Calendar.getInstance();
                // startCal2 holds the end record's date at local midnight, so daysSinceEnd is
                // whole days from that end to today.
                startCal2.setTime(endPeriod.getRecordDate());
                Calendar today2 = Calendar.getInstance();
                startCal2.set(Calendar.HOUR_OF_DAY, 0);
                startCal2.set(Calendar.MINUTE, 0);
                startCal2.set(Calendar.SECOND, 0);
                startCal2.set(Calendar.MILLISECOND, 0);
                today2.set(Calendar.HOUR_OF_DAY, 0);
                today2.set(Calendar.MINUTE, 0);
                long diffMs2 = Math.round((ErrorReporter.setFieldsAndGetMillis(today2, Calendar.SECOND, 0, Calendar.MILLISECOND, 0) - startCal2.getTimeInMillis()) / 86400000.0);
                int daysSinceEnd = (int) diffMs2;
                Calendar lastPeriodCal = Calendar.getInstance();
                lastPeriodCal.setTime(latestPeriodStart.getRecordDate());
                lastPeriodCal.set(Calendar.HOUR_OF_DAY, 0);
                lastPeriodCal.set(Calendar.MINUTE, 0);
                lastPeriodCal.set(Calendar.SECOND, 0);
                lastPeriodCal.set(Calendar.MILLISECOND, 0);
                // lastPeriodStartDay comes from ErrorReporter.unitsSince with the start calendar,
                // the end's midnight millis and a one-day unit. It only shifts the boundaries, and
                // every comparison below subtracts preSafePeriodStart, so it cancels out.
                int lastPeriodStartDay = (int) ErrorReporter.unitsSince(lastPeriodCal, startCal2.getTimeInMillis(), 86400000L);
                int preSafePeriodStart = lastPeriodStartDay + 1;
                int preSafePeriodEnd = lastPeriodStartDay + 5;
                int ovulationStart = lastPeriodStartDay + 6;
                int ovulationEnd = lastPeriodStartDay + 15;
                int postSafePeriodStart = lastPeriodStartDay + 16;
                // An end record created today forces day 1 even when its record date lies earlier.
                Date endPeriodTime = endPeriod.getCreateTime();
                boolean justEndedPeriod = false;
                if (endPeriodTime != null) {
                    Calendar endPeriodCal = Calendar.getInstance();
                    endPeriodCal.setTime(endPeriodTime);
                    if (endPeriodCal.get(Calendar.YEAR) == today2.get(Calendar.YEAR) && endPeriodCal.get(Calendar.DAY_OF_YEAR) == today2.get(Calendar.DAY_OF_YEAR)) {
                        justEndedPeriod = true;
                    }
                }
                if (justEndedPeriod) {
                    Log.d("MenstrualCycle", "今天刚结束经期，前安全期第1天");
                    dayInPeriod = 1;
                } else if (daysSinceEnd == 0) {
                    Log.d("MenstrualCycle", "经期结束当天，前安全期第1天");
                    dayInPeriod = 1;
                } else if (daysSinceEnd > 0 && daysSinceEnd <= preSafePeriodEnd - preSafePeriodStart) {
                    dayInPeriod = daysSinceEnd + 1;
                    Log.d("MenstrualCycle", "前安全期第" + dayInPeriod + "天");
                } else {
                    // Ovulation covers daysSinceEnd 5 to 14, shown as 1 to 10; anything beyond
                    // counts from 15, so daysSinceEnd 20 shows day 20 - 15 + 1 = 6 of the later
                    // safe span.
                    int ovulationStartDay = ovulationStart - preSafePeriodStart;
                    int diffMs3 = ovulationEnd - preSafePeriodStart;
                    if (daysSinceEnd >= ovulationStartDay && daysSinceEnd <= diffMs3) {
                        dayInPeriod = (daysSinceEnd - ovulationStartDay) + 1;
                        Log.d("MenstrualCycle", "排卵期第" + dayInPeriod + "天");
                    } else {
                        dayInPeriod = (daysSinceEnd - (postSafePeriodStart - preSafePeriodStart)) + 1;
                        Log.d("MenstrualCycle", "后安全期第" + dayInPeriod + "天");
                    }
                }
            } else {
                // Reached when no period is in progress and the end record is missing or not dated
                // after the start.
                dayInPeriod = 1;
            }
        } else {
            dayInPeriod = 1;
        }
        this.dayView.setText(String.valueOf(dayInPeriod));
    }
}
