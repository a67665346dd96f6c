/*
 * Turns the fragment's loaded reserve records into what the screen shows once a load ends. For
 * action 0 it reads the fragment's binding, items, mode, selectedYear and countryName. It then
 * either fills countryAdapter with one group per country (mode 0) or, for any other mode, fills
 * the summary texts, the line chart and yearAdapter for one country. Both paths finish by hiding
 * the progress bar and stopping the swipe refresh, and nothing changes unless the fragment still
 * holds a binding.
 */
package app.dispatch7;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.MultiTypeAdapter;
import app.taltario.ListAxisFormatter;
import app.list.ResourceComparator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import android.view.View;

/**
 * Runs one of three UI updates on the fragment, chosen by action. Action 0 renders items, and any
 * other value only calls showError.
 */
public final class GoldUpdateTask implements Runnable {
    /**
     * Selects the branch in run: 0 renders items, while 1 and every other value end in showError.
     */
    public final int action;
    /**
     * Fragment whose views, adapters and record list run reads and writes; only its binding is
     * null-checked, never the fragment itself.
     */
    public final GoldReserveFragment fragment;

    public GoldUpdateTask(GoldReserveFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * Every branch touches views, adapters or the chart directly, so this has to run on the thread
     * that owns the fragment's views.
     */
    @Override
    public final void run() {
        GoldReserveFragment goldReserveFragment = this.fragment;
        switch (this.action) {
            case 0:
                // With no binding, action 0 returns without touching anything, so the progress bar
                // and the refresh spinner keep whatever state they had.
                if (goldReserveFragment.binding != null) {
                    ArrayList items = goldReserveFragment.items;
                    // An empty list shows only the empty layout, and all three cards are hidden
                    // whatever mode is set.
                    if (items.isEmpty()) {
                        goldReserveFragment.binding.emptyLayout.setVisibility(View.VISIBLE);
                        goldReserveFragment.binding.yearCard.setVisibility(View.GONE);
                        goldReserveFragment.binding.countryCard.setVisibility(View.GONE);
                        goldReserveFragment.binding.historyCard.setVisibility(View.GONE);
                    } else {
                        goldReserveFragment.binding.emptyLayout.setVisibility(View.GONE);
                        // Mode 0 is the all-countries view for selectedYear; any other mode value
                        // gives the single-country trend view.
                        if (goldReserveFragment.mode == 0) {
                            goldReserveFragment.binding.yearCard.setVisibility(View.VISIBLE);
                            goldReserveFragment.binding.countryCard.setVisibility(View.GONE);
                            goldReserveFragment.binding.historyCard.setVisibility(View.GONE);
                            goldReserveFragment.binding.yearTitle.setText(goldReserveFragment.selectedYear + "年各国黄金储备数据");
                            ArrayList countryGroups;
                            if (items.isEmpty()) {
                                countryGroups = new ArrayList<>();
                            } else {
                                // Group the records by country, keeping first-seen order
                                LinkedHashMap recordsByCountry = new LinkedHashMap<>();
                                // Example: records A/Jan, B/Jan, A/Feb give the map A -> [Jan,
                                // Feb] and B -> [Jan], with A first because it was seen first.
                                for (ReserveRecord reserveRecord : (ArrayList<ReserveRecord>) items) {
                                    if (!recordsByCountry.containsKey(reserveRecord.country)) {
                                        recordsByCountry.put(reserveRecord.country, new ArrayList<>());
                                    }
                                    ((List) recordsByCountry.get(reserveRecord.country)).add(reserveRecord);
                                }
                                countryGroups = new ArrayList<>();
                                for (Map.Entry entry : (Set<Map.Entry>) recordsByCountry.entrySet()) {
                                    String country = (String) entry.getKey();
                                    List records = (List) entry.getValue();
                                    // Each country's records are reordered by
                                    // ResourceComparator(17) before they become rows, so row order
                                    // inside a group follows that comparator rather than the input
                                    // order.
                                    Collections.sort(records, new ResourceComparator(17));
                                    ReserveList countryReserveGroup = new ReserveList();
                                    countryReserveGroup.title = country;
                                    countryReserveGroup.records = new ArrayList<>();
                                    for (ReserveRecord reserveRecord : (List<ReserveRecord>) records) {
                                        // Each row copies value and change unchanged and shows the
                                        // record's date through the fragment's formatMonth.
                                        GoldSample reserveEntry = new GoldSample();
                                        reserveEntry.name = goldReserveFragment.formatMonth(reserveRecord.date);
                                        reserveEntry.value = reserveRecord.value;
                                        reserveEntry.change = reserveRecord.change;
                                        countryReserveGroup.records.add(reserveEntry);
                                    }
                                    countryGroups.add(countryReserveGroup);
                                }
                                // Groups are then reordered by ResourceComparator(18), so the
                                // first-seen order kept by the map does not reach the screen.
                                Collections.sort(countryGroups, new ResourceComparator(18));
                            }
                            MultiTypeAdapter multiTypeAdapter = goldReserveFragment.countryAdapter;
                            // The adapter's own list is cleared and refilled in place rather than
                            // replaced, and then a full refresh is signalled.
                            ArrayList countryItems = (ArrayList) multiTypeAdapter.items;
                            countryItems.clear();
                            countryItems.addAll(countryGroups);
                            multiTypeAdapter.notifyDataSetChanged();
                        } else {
                            goldReserveFragment.binding.yearCard.setVisibility(View.GONE);
                            goldReserveFragment.binding.countryCard.setVisibility(View.VISIBLE);
                            goldReserveFragment.binding.historyCard.setVisibility(View.VISIBLE);
                            goldReserveFragment.binding.trendTitle.setText(goldReserveFragment.countryName + "黄金储备趋势");
                            if (!goldReserveFragment.items.isEmpty()) {
                                // The first record in items is shown as the latest value and also
                                // seeds max and min, so a single record puts the same number in
                                // all three texts.
                                double latestValue = ((ReserveRecord) goldReserveFragment.items.get(0)).value;
                                Iterator it = goldReserveFragment.items.iterator();
                                double maxValue = latestValue;
                                double minValue = maxValue;
                                // One pass finds the extremes: values 5, 9, 3 give max 9 and min
                                // 3, while the latest value stays 5.
                                while (it.hasNext()) {
                                    ReserveRecord reserveRecord = (ReserveRecord) it.next();
                                    double recordValue = reserveRecord.value;
                                    if (recordValue > maxValue) {
                                        maxValue = recordValue;
                                    }
                                    if (recordValue < minValue) {
                                        minValue = recordValue;
                                    }
                                }
                                // Each figure is shown with two decimals in the default locale, so
                                // the decimal separator follows the device settings.
                                goldReserveFragment.binding.latestValueText.setText(String.format(Locale.getDefault(), "%.2f", Double.valueOf(latestValue)));
                                goldReserveFragment.binding.maxValueText.setText(String.format(Locale.getDefault(), "%.2f", Double.valueOf(maxValue)));
                                goldReserveFragment.binding.minValueText.setText(String.format(Locale.getDefault(), "%.2f", Double.valueOf(minValue)));
                                if (goldReserveFragment.items.isEmpty()) {
                                    goldReserveFragment.chart.clear();
                                } else {
                                    ArrayList entries = new ArrayList();
                                    ArrayList labels = new ArrayList();
                                    // The loop walks items from last to first, so the first item
                                    // lands at the right edge. With three records, index 2 gets x
                                    // 0, index 1 gets x 1 and index 0 gets x 2. Labels are added
                                    // in the same order, so label i matches x i.
                                    for (int index = goldReserveFragment.items.size() - 1; index >= 0; index--) {
                                        ReserveRecord chartRecord = (ReserveRecord) goldReserveFragment.items.get(index);
                                        entries.add(new Entry(goldReserveFragment.items.size() - 1 - index, (float) chartRecord.value));
                                        String label = chartRecord.date;
                                        try {
                                            // Dates are parsed with the fragment's isoDateFormat
                                            // and shown as month/day. If parsing fails, the raw
                                            // date string stays as the label and the stack trace
                                            // is printed.
                                            label = new SimpleDateFormat("MM/dd", Locale.getDefault()).format(goldReserveFragment.isoDateFormat.parse(label));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        labels.add(label);
                                    }
                                    LineDataSet dataSet = new LineDataSet(entries, "黄金储备");
                                    // Draws a smoothed curve with no point markers and no value
                                    // labels, over a translucent fill.
                                    dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                                    dataSet.setCubicIntensity(0.2f);
                                    // Blue is the fallback used when the attribute cannot be
                                    // resolved. The resolved colour is applied twice below.
                                    int lineColor = app.theme2.CommonUtils.resolveIntAttr(goldReserveFragment.requireContext(), 2130970033, Color.BLUE);
                                    dataSet.setColor(lineColor);
                                    dataSet.setLineWidth(2.0f);
                                    dataSet.setDrawCircles(false);
                                    dataSet.setDrawValues(false);
                                    dataSet.setDrawFilled(true);
                                    dataSet.setFillColor(lineColor);
                                    // A fill alpha of 50 out of 255 keeps the area under the line
                                    // faint.
                                    dataSet.setFillAlpha(50);
                                    dataSet.setHighLightColor(Color.RED);
                                    dataSet.setHighlightLineWidth(1.5f);
                                    dataSet.setDrawHorizontalHighlightIndicator(true);
                                    dataSet.setDrawVerticalHighlightIndicator(true);
                                    LineData lineData = new LineData(new LineDataSet[]{dataSet});
                                    // The x-axis formatter gets the labels built above, so it must
                                    // be set together with the new data to stay aligned with the
                                    // entry x values.
                                    goldReserveFragment.chart.getXAxis().setValueFormatter(new ListAxisFormatter(1, labels));
                                    goldReserveFragment.chart.setData(lineData);
                                    // notifyDataSetChanged recomputes the chart's ranges from the
                                    // new data, and invalidate then redraws it.
                                    goldReserveFragment.chart.notifyDataSetChanged();
                                    goldReserveFragment.chart.invalidate();
                                }
                            }
                            ArrayList historyPoints;
                            if (goldReserveFragment.items.isEmpty()) {
                                historyPoints = new ArrayList();
                            } else {
                                historyPoints = new ArrayList();
                                // The history list takes at most the first 100 records, in items
                                // order; for example, 250 records give 100 rows.
                                for (int i = 0; i < Math.min(goldReserveFragment.items.size(), 100); i++) {
                                    ReserveRecord historyRecord = (ReserveRecord) goldReserveFragment.items.get(i);
                                    GoldPoint goldPoint = new GoldPoint();
                                    goldPoint.name = goldReserveFragment.formatMonth(historyRecord.date);
                                    goldPoint.value = historyRecord.value;
                                    goldPoint.change = historyRecord.change;
                                    historyPoints.add(goldPoint);
                                }
                            }
                            // In this branch the history rows go into yearAdapter, which is a
                            // different adapter type from countryAdapter.
                            app.listeners.MultiTypeAdapter reserveHistoryAdapter = goldReserveFragment.yearAdapter;
                            ArrayList historyItems = reserveHistoryAdapter.items;
                            historyItems.clear();
                            historyItems.addAll(historyPoints);
                            reserveHistoryAdapter.notifyDataSetChanged();
                        }
                    }
                    // This runs for both empty and non-empty lists, so the loading indicators stop
                    // whenever rendering has run.
                    goldReserveFragment.binding.progressBar.setVisibility(View.GONE);
                    goldReserveFragment.binding.swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                return;
            // The explicit error action and any unknown action both end in showError, with no
            // other view changes.
            case 1:
                goldReserveFragment.showError();
                return;
            default:
                goldReserveFragment.showError();
                return;
        }
    }
}
