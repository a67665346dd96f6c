package app.taltario;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Action 0 moves the range back one period and action 1 moves it forward one period. Any other
 * value retries after an error.
 */
public final class DateRangeClickListener implements View.OnClickListener {
    public final int action;
    public final TaltaRioFragment owner;

    public DateRangeClickListener(TaltaRioFragment taltaRioFragment, int action) {
        this.action = action;
        this.owner = taltaRioFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                TaltaRioFragment fragment = this.owner;
                fragment.getClass();
                try {
                    Calendar start = Calendar.getInstance();
                    DateFormat dateFormat = fragment.apiDateFormat;
                    try {
                        // On a parse failure the range stays as it was, because startDate and
                        // endDate are written only after every step succeeds.
                        start.setTime(dateFormat.parse(fragment.startDate));
                        Calendar end = Calendar.getInstance();
                        end.setTime(dateFormat.parse(fragment.endDate));
                        int period = fragment.period;
                        if (period != 0) {
                            if (period != 1) {
                                if (period == 2) {
                                    Calendar yearStart = (Calendar) start.clone();
                                    // This gives January 1 to December 31 of the year before start.
                                    yearStart.add(Calendar.YEAR, -1);
                                    yearStart.set(Calendar.DAY_OF_YEAR, 1);
                                    Calendar yearEnd = (Calendar) yearStart.clone();
                                    yearEnd.set(Calendar.MONTH, 11);
                                    yearEnd.set(Calendar.DAY_OF_MONTH, 31);
                                    start = yearStart;
                                    end = yearEnd;
                                } else {
                                    // A period other than 0, 1 or 2 leaves the range untouched and
                                    // does not reload.
                                    return;
                                }
                            } else {
                                Calendar monthStart = (Calendar) start.clone();
                                // This covers the month before start, from its first to its last
                                // day. Adding a month and then removing a day handles every month
                                // length, so a start in March gives February 1 to February 28 or
                                // 29.
                                monthStart.add(Calendar.MONTH, -1);
                                monthStart.set(Calendar.DAY_OF_MONTH, 1);
                                Calendar monthEnd = (Calendar) monthStart.clone();
                                monthEnd.add(Calendar.MONTH, 1);
                                monthEnd.add(Calendar.DAY_OF_MONTH, -1);
                                start = monthStart;
                                end = monthEnd;
                            }
                        } else {
                            // A week is the seven days ending the day before the current start.
                            // For example, a start on day 10 gives days 3 to 9.
                            end = (Calendar) start.clone();
                            end.add(Calendar.DAY_OF_MONTH, -1);
                            Calendar weekStart = (Calendar) end.clone();
                            weekStart.add(Calendar.DAY_OF_MONTH, -6);
                            start = weekStart;
                        }
                        fragment.startDate = dateFormat.format(start.getTime());
                        fragment.endDate = dateFormat.format(end.getTime());
                        fragment.updateRangeTitle();
                        fragment.loadHistory();
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
            case 1: {
                TaltaRioFragment fragment = this.owner;
                fragment.getClass();
                try {
                    Calendar start = Calendar.getInstance();
                    DateFormat dateFormat = fragment.apiDateFormat;
                    try {
                        start.setTime(dateFormat.parse(fragment.startDate));
                        Calendar end = Calendar.getInstance();
                        end.setTime(dateFormat.parse(fragment.endDate));
                        Calendar now = Calendar.getInstance();
                        int period = fragment.period;
                        if (period != 0) {
                            if (period != 1) {
                                if (period == 2) {
                                    Calendar yearStart = (Calendar) start.clone();
                                    // This covers January 1 to December 31 of the year after
                                    // start, with the end cut off at now.
                                    yearStart.add(1, 1);
                                    yearStart.set(6, 1);
                                    if (yearStart.after(now)) {
                                        return;
                                    }
                                    Calendar yearEnd = (Calendar) yearStart.clone();
                                    yearEnd.set(2, 11);
                                    yearEnd.set(5, 31);
                                    // Only the end is clamped to now, so the range never extends
                                    // past the current moment.
                                    if (yearEnd.after(now)) {
                                        yearEnd = now;
                                    }
                                    start = yearStart;
                                    end = yearEnd;
                                } else {
                                    return;
                                }
                            } else {
                                Calendar monthStart = (Calendar) start.clone();
                                // This covers the month after start, from its first to its last
                                // day, cut off at now.
                                monthStart.add(2, 1);
                                monthStart.set(5, 1);
                                if (monthStart.after(now)) {
                                    return;
                                }
                                Calendar monthEnd = (Calendar) monthStart.clone();
                                monthEnd.add(2, 1);
                                monthEnd.add(5, -1);
                                if (monthEnd.after(now)) {
                                    monthEnd = now;
                                }
                                start = monthStart;
                                end = monthEnd;
                            }
                        } else {
                            // Moving forward a week is based on the current end, not the start.
                            // For example, an end on day 9 gives days 10 to 16.
                            Calendar weekStart = (Calendar) end.clone();
                            weekStart.add(5, 1);
                            if (weekStart.after(now)) {
                                return;
                            }
                            Calendar weekEnd = (Calendar) weekStart.clone();
                            weekEnd.add(5, 6);
                            if (weekEnd.after(now)) {
                                weekEnd = now;
                            }
                            start = weekStart;
                            end = weekEnd;
                        }
                        fragment.startDate = dateFormat.format(start.getTime());
                        fragment.endDate = dateFormat.format(end.getTime());
                        fragment.updateRangeTitle();
                        fragment.loadHistory();
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
            default: {
                TaltaRioFragment fragment = this.owner;
                ((ConstraintLayout) fragment.binding.errorLayout.target).setVisibility(View.GONE);
                fragment.loadHistory();
                break;
            }
        }
    }
}
