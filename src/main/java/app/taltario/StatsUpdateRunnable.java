/*
 * Fills a TaltaRioFragment's screen from its records list, or shows its error state. Code 0
 * switches the empty view on or off, prints the latest, highest and lowest prices, and draws a
 * filled line chart from oldest to newest. It also builds PriceRecord rows, one per record, per
 * month or per year depending on period, and these replace the adapter's items. Records are read
 * as newest first: element 0 is the latest price, and each row's change is measured against the
 * next, older entry. Codes 1 and above show the error state.
 */
package app.taltario;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import app.listeners.MultiTypeAdapter;

import app.text.UrlBuilder;

import app.theme2.CommonUtils;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import android.graphics.Color;
import android.view.View;

public final class StatsUpdateRunnable implements Runnable {
    public final int action;
    public final TaltaRioFragment owner;

    public StatsUpdateRunnable(TaltaRioFragment taltaRioFragment, int action) {
        this.action = action;
        this.owner = taltaRioFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ArrayList stats;
        TaltaRioFragment taltaRioFragment = this.owner;
        switch (this.action) {
            case 0:
                // binding is null when the fragment has no view; then nothing is touched, not even
                // the progress indicator or the refresh spinner.
                if (taltaRioFragment.binding != null) {
                    ArrayList records = taltaRioFragment.records;
                    // With no records only the empty view shows; the stats list below is then
                    // empty, so the adapter is cleared.
                    if (records.isEmpty()) {
                        taltaRioFragment.binding.emptyView.setVisibility(View.VISIBLE);
                        taltaRioFragment.binding.chartCard.setVisibility(View.GONE);
                        taltaRioFragment.binding.historyList.setVisibility(View.GONE);
                    } else {
                        taltaRioFragment.binding.emptyView.setVisibility(View.GONE);
                        taltaRioFragment.binding.chartCard.setVisibility(View.VISIBLE);
                        taltaRioFragment.binding.historyList.setVisibility(View.VISIBLE);
                        if (!records.isEmpty()) {
                            // Element 0 gives the current price and the starting high and low,
                            // which the loop then widens; prices 5, 7 and 3 give high 7 and low 3.
                            double latestPrice = ((DatePricePoint) records.get(0)).price;
                            double highPrice = ((DatePricePoint) records.get(0)).price;
                            double lowPrice = ((DatePricePoint) records.get(0)).price;
                            Iterator pointIterator = records.iterator();
                            while (pointIterator.hasNext()) {
                                DatePricePoint point = (DatePricePoint) pointIterator.next();
                                double price = point.price;
                                if (price > highPrice) {
                                    highPrice = point.price;
                                }
                                if (price < lowPrice) {
                                    lowPrice = point.price;
                                }
                            }
                            // %.2f rounds to two decimals using the default locale, so some
                            // locales print a comma as the decimal separator.
                            taltaRioFragment.binding.currentPriceText.setText(String.format(Locale.getDefault(), "%.2f", Double.valueOf(latestPrice)));
                            taltaRioFragment.binding.highPriceText.setText(String.format(Locale.getDefault(), "%.2f", Double.valueOf(highPrice)));
                            taltaRioFragment.binding.lowPriceText.setText(String.format(Locale.getDefault(), "%.2f", Double.valueOf(lowPrice)));
                            if (records.isEmpty()) {
                                taltaRioFragment.chart.clear();
                            } else {
                                ArrayList entries = new ArrayList();
                                ArrayList labels = new ArrayList();
                                // 图表按时间从旧到新排列
                                for (int index = records.size() - 1; index >= 0; index--) {
                                    DatePricePoint point = (DatePricePoint) records.get(index);
                                    // x is the reversed index, so the oldest point sits at x 0;
                                    // with 3 records, index 2 maps to x 0 and index 0 to x 2.
                                    // labels gets one entry per point in the same order, so label
                                    // i names x i.
                                    entries.add(new Entry(records.size() - 1 - index, (float) point.price));
                                    try {
                                        // The date is reformatted as month/day. If it fails to
                                        // parse, the raw string is used, so labels stays aligned
                                        // with entries.
                                        labels.add(new SimpleDateFormat("MM/dd", Locale.getDefault()).format(taltaRioFragment.apiDateFormat.parse(point.date)));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        labels.add(point.date);
                                    }
                                }
                                LineDataSet dataSet = new LineDataSet(entries, "金价");
                                // A cubic Bezier line with intensity 0.2 curves between points
                                // without circles or value labels. Highlight lines are red, 1.5
                                // wide, in both directions.
                                dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                                dataSet.setCubicIntensity(0.2f);
                                // Line and fill share this color, with Color.BLUE passed as the
                                // default. Fill alpha 50 out of 255 keeps the area under the line
                                // faint.
                                int themeColor = CommonUtils.resolveIntAttr(taltaRioFragment.requireContext(), 2130970033, Color.BLUE);
                                dataSet.setColor(themeColor);
                                dataSet.setLineWidth(2.0f);
                                dataSet.setDrawCircles(false);
                                dataSet.setDrawValues(false);
                                dataSet.setDrawFilled(true);
                                dataSet.setFillColor(themeColor);
                                dataSet.setFillAlpha(50);
                                dataSet.setHighLightColor(Color.RED);
                                dataSet.setHighlightLineWidth(1.5f);
                                dataSet.setDrawHorizontalHighlightIndicator(true);
                                dataSet.setDrawVerticalHighlightIndicator(true);
                                LineData lineData = new LineData(new LineDataSet[]{dataSet});
                                // The axis formatter is set before setData, and
                                // notifyDataSetChanged with invalidate makes the chart recompute
                                // its bounds and redraw with the new set.
                                taltaRioFragment.chart.getXAxis().setValueFormatter(new ListAxisFormatter(0, labels));
                                taltaRioFragment.chart.setData(lineData);
                                taltaRioFragment.chart.notifyDataSetChanged();
                                taltaRioFragment.chart.invalidate();
                            }
                        }
                        if (records.isEmpty()) {
                            stats = new ArrayList();
                        } else {
                            // period 2 builds one row per month and 3 one row per year; any other
                            // period lists records one by one.
                            int period = taltaRioFragment.period;
                            DateFormat dateFormat = taltaRioFragment.apiDateFormat;
                            if (period != 2) {
                                if (period != 3) {
                                    stats = new ArrayList();
                                    // Only the first 60 records become rows, but each row compares
                                    // with the next record even past that cut, and only the very
                                    // last record gets 0 change. For example, 102 after 100 gives
                                    // change 2 and rate 2.0; a previous price of 0 gives an
                                    // infinite or NaN rate.
                                    for (int index = 0; index < Math.min(records.size(), 60); index++) {
                                        DatePricePoint point = (DatePricePoint) records.get(index);
                                        double change;
                                        double changeRate;
                                        if (index < records.size() - 1) {
                                            double previousPrice = ((DatePricePoint) records.get(index + 1)).price;
                                            change = point.price - previousPrice;
                                            changeRate = change / previousPrice * 100.0d;
                                        } else {
                                            change = 0.0d;
                                            changeRate = 0.0d;
                                        }
                                        PriceRecord priceRecord = new PriceRecord();
                                        priceRecord.date = taltaRioFragment.formatShortDate(point.date);
                                        priceRecord.price = point.price;
                                        priceRecord.change = change;
                                        priceRecord.changeRate = changeRate;
                                        stats.add(priceRecord);
                                    }
                                } else {
                                    // 每年取第一条记录
                                    HashMap yearMap = new HashMap();
                                    // yearMap keeps one point per year string, and since HashMap
                                    // has no order, the keys are sorted below.
                                    Iterator yearIterator = records.iterator();
                                    while (yearIterator.hasNext()) {
                                        DatePricePoint point = (DatePricePoint) yearIterator.next();
                                        try {
                                            Calendar calendar = Calendar.getInstance();
                                            calendar.setTime(dateFormat.parse(point.date));
                                            String year = String.valueOf(calendar.get(Calendar.YEAR));
                                            // Since records run newest first, the first point seen
                                            // for a year is that year's latest; older points for
                                            // the same year are skipped.
                                            if (!yearMap.containsKey(year)) {
                                                yearMap.put(year, point);
                                            }
                                        } catch (Exception e) {
                                            // A date that fails to parse is left out of the yearly
                                            // rows.
                                            e.printStackTrace();
                                        }
                                    }
                                    ArrayList years = new ArrayList(yearMap.keySet());
                                    // Year keys sort as strings in reverse, which is numeric order
                                    // for four-digit years, so rows run newest first. Each row
                                    // compares with the next older year that has data, and a year
                                    // with no data is skipped, not filled.
                                    Collections.sort(years, Collections.reverseOrder());
                                    stats = new ArrayList();
                                    for (int index = 0; index < years.size(); index++) {
                                        String year = (String) years.get(index);
                                        DatePricePoint point = (DatePricePoint) yearMap.get(year);
                                        double change;
                                        double changeRate;
                                        if (index < years.size() - 1) {
                                            double previousPrice = ((DatePricePoint) yearMap.get((String) years.get(index + 1))).price;
                                            change = point.price - previousPrice;
                                            changeRate = change / previousPrice * 100.0d;
                                        } else {
                                            changeRate = 0.0d;
                                            change = 0.0d;
                                        }
                                        PriceRecord priceRecord = new PriceRecord();
                                        // The label is the year number followed by the character
                                        // for year.
                                        priceRecord.date = UrlBuilder.concat(year, "年");
                                        priceRecord.price = point.price;
                                        priceRecord.change = change;
                                        priceRecord.changeRate = changeRate;
                                        stats.add(priceRecord);
                                    }
                                }
                            } else {
                                // 每月取第一条记录
                                HashMap monthMap = new HashMap();
                                // monthMap works like yearMap, keyed by year and month.
                                Iterator monthIterator = records.iterator();
                                while (monthIterator.hasNext()) {
                                    DatePricePoint point = (DatePricePoint) monthIterator.next();
                                    try {
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(dateFormat.parse(point.date));
                                        // Keys are year-month with a zero-padded month, so month 3
                                        // becomes 03 and a reverse string sort puts keys newest
                                        // first, across years too.
                                        String month = String.format("%d-%02d", Integer.valueOf(calendar.get(Calendar.YEAR)), Integer.valueOf(calendar.get(Calendar.MONTH) + 1));
                                        if (!monthMap.containsKey(month)) {
                                            monthMap.put(month, point);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                ArrayList months = new ArrayList(monthMap.keySet());
                                Collections.sort(months, Collections.reverseOrder());
                                stats = new ArrayList();
                                // Each month row compares with the next older month that has data,
                                // and the oldest month gets 0 change.
                                for (int index = 0; index < months.size(); index++) {
                                    String month = (String) months.get(index);
                                    DatePricePoint point = (DatePricePoint) monthMap.get(month);
                                    double change;
                                    double changeRate;
                                    if (index < months.size() - 1) {
                                        double previousPrice = ((DatePricePoint) monthMap.get((String) months.get(index + 1))).price;
                                        change = point.price - previousPrice;
                                        changeRate = change / previousPrice * 100.0d;
                                    } else {
                                        change = 0.0d;
                                        changeRate = 0.0d;
                                    }
                                    try {
                                        // The key is split back into numbers so the label shows
                                        // the month without its zero padding; a failure here drops
                                        // only that row.
                                        String[] parts = month.split("-");
                                        int yearValue = Integer.parseInt(parts[0]);
                                        int monthValue = Integer.parseInt(parts[1]);
                                        PriceRecord priceRecord = new PriceRecord();
                                        priceRecord.date = String.format("%d年%d月", Integer.valueOf(yearValue), Integer.valueOf(monthValue));
                                        priceRecord.price = point.price;
                                        priceRecord.change = change;
                                        priceRecord.changeRate = changeRate;
                                        stats.add(priceRecord);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        // The adapter's own list is cleared and refilled in place, then
                        // notifyDataSetChanged redraws every row. updateRangeTitle runs next, so
                        // the title matches the data shown.
                        MultiTypeAdapter multiTypeAdapter = taltaRioFragment.adapter;
                        ArrayList items = multiTypeAdapter.items;
                        items.clear();
                        items.addAll(stats);
                        multiTypeAdapter.notifyDataSetChanged();
                        taltaRioFragment.updateRangeTitle();
                    }
                    // Progress and pull-to-refresh are hidden after both empty and filled results.
                    taltaRioFragment.binding.progress.setVisibility(View.GONE);
                    taltaRioFragment.binding.refreshLayout.setRefreshing(false);
                }
                break;
            // Code 1 and any other code show the fragment's error state instead of data.
            case 1:
                taltaRioFragment.showError();
                break;
            default:
                taltaRioFragment.showError();
                break;
        }
    }
}
