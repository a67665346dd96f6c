/*
 * Fills the price-history screen with one search result. It dismisses the loading dialog and shows
 * the result area with the title and the start and end prices. It then draws the activity's
 * dataList as a line chart whose x positions are labelled from chartEntries, index i by entry i.
 * Two data sets are layered: a filled line through every price, and an invisible set whose value
 * labels appear only where the price changes. The same label list also goes to the chart's marker
 * when that marker is a PriceMarkerView.
 */
package pricehistory;

import app.ui3.DialogManager;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.elderex.toolbox.functions.pricehistory.PriceHistoryActivity;

import app.theme2.CommonUtils;

import app.holiday.ActionClickListener;

import com.github.mikephil.charting.components.XAxis;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import android.view.View;


public final class PriceChartUpdater implements Runnable {
    public final PriceHistoryActivity activity;
    public final float endPrice;
    public final float startPrice;
    public final String title;

    public PriceChartUpdater(PriceHistoryActivity priceHistoryActivity, String title, float startPrice, float endPrice) {
        this.activity = priceHistoryActivity;
        this.title = title;
        this.startPrice = startPrice;
        this.endPrice = endPrice;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PriceHistoryActivity priceHistoryActivity = this.activity;
        // The prices below are joined to ¥ as plain floats, so 12.5f shows as ¥12.5, while the
        // change-point labels on the chart use two decimals, ¥12.50.
        DialogManager.getInstance().dismissLoadingDialog();
        ((LinearLayout) priceHistoryActivity.binding.rootView).setVisibility(View.VISIBLE);
        ((TextView) priceHistoryActivity.binding.titleText).setText(this.title);
        ((TextView) priceHistoryActivity.binding.subtitleText).setText("¥" + this.startPrice);
        ((TextView) priceHistoryActivity.binding.heartRateText).setText("¥" + this.endPrice);
        // Both lists must hold data; if either one is empty, no data is set and the chart shows
        // its no-data text instead.
        if (priceHistoryActivity.dataList.isEmpty() || priceHistoryActivity.chartEntries.isEmpty()) {
            ((LineChart) priceHistoryActivity.binding.statusText).setNoDataText("暂无价格数据");
            ((LineChart) priceHistoryActivity.binding.statusText).invalidate();
        } else {
            ArrayList entries = new ArrayList();
            ArrayList changeEntries = new ArrayList();
            // d holds the previous price for the change test; the first point is kept by the index
            // test whatever d holds.
            double d = -1.0d;
            for (int i = 0; i < priceHistoryActivity.dataList.size(); i++) {
                double doubleValue = ((Double) priceHistoryActivity.dataList.get(i)).doubleValue();
                entries.add(new Entry(i, (float) doubleValue));
                // Keep the first, the last and every point where the price changes
                if (i == 0 || i == priceHistoryActivity.dataList.size() - 1 || Math.abs(doubleValue - d) > 0.001d) {
                    // With prices 10, 10, 12, 12, 12 the kept indices are 0, 2 (changed from 10)
                    // and 4 (the last); a difference of 0.001 or less counts as no change.
                    changeEntries.add(new Entry(i, (float) doubleValue));
                }
                d = doubleValue;
            }
            LineDataSet priceDataSet = new LineDataSet(entries, "价格变化");
            priceDataSet.setColor(Color.parseColor("#FF6A80"));
            priceDataSet.setLineWidth(2.0f);
            priceDataSet.setCircleColor(Color.parseColor("#FF6A80"));
            priceDataSet.setCircleRadius(4.0f);
            priceDataSet.setDrawCircleHole(true);
            priceDataSet.setCircleHoleRadius(2.0f);
            priceDataSet.setMode(LineDataSet.Mode.LINEAR);
            priceDataSet.setDrawFilled(true);
            priceDataSet.setFillColor(Color.parseColor("#77FF6A80"));
            priceDataSet.setHighlightEnabled(true);
            priceDataSet.setDrawHorizontalHighlightIndicator(false);
            priceDataSet.setHighLightColor(Color.parseColor("#FF9800"));
            priceDataSet.setDrawValues(false);
            LineDataSet changePointDataSet = !changeEntries.isEmpty() ? new LineDataSet(changeEntries, "价格变动点") : null;
            LineData lineData;
            if (changePointDataSet != null) {
                // Colour 0 is fully transparent, and with circles off, this set draws only its
                // value labels on top of the main line.
                changePointDataSet.setColor(0);
                changePointDataSet.setDrawCircles(false);
                changePointDataSet.setDrawValues(true);
                changePointDataSet.setValueTextSize(12.0f);
                int resolveIntAttr = CommonUtils.resolveIntAttr(priceHistoryActivity.context, 2130970067, Color.parseColor("#FF6A80"));
                // The label colour list is replaced by a single value, so every change-point label
                // is drawn in one colour.
                changePointDataSet.setValueTextColor(resolveIntAttr);
                // Labels are formatted as prices, so 12.0 becomes ¥12.00.
                changePointDataSet.setValueFormatter(new PriceAxisFormatter(0));
                // With highlighting off for this set, only the main line's points get highlighted
                // on touch.
                changePointDataSet.setHighlightEnabled(false);
                lineData = new LineData(new LineDataSet[]{priceDataSet, changePointDataSet});
            } else {
                lineData = new LineData(new LineDataSet[]{priceDataSet});
            }
            XAxis xAxis = ((LineChart) priceHistoryActivity.binding.statusText).getXAxis();
            ArrayList list = priceHistoryActivity.chartEntries;
            // An index formatter labels x position i with labels[i], which matches because the x
            // values are the list indices set in the loop above.
            IndexAxisValueFormatter labelFormatter = new IndexAxisValueFormatter();
            if (list != null) {
                String[] labels = (String[]) list.toArray(new String[list.size()]);
                if (labels == null) {
                    labels = new String[0];
                }
                labelFormatter.setValues(labels);
            }
            xAxis.setValueFormatter(labelFormatter);
            ((LineChart) priceHistoryActivity.binding.statusText).setData(lineData);
            if (((LineChart) priceHistoryActivity.binding.statusText).getMarker() instanceof PriceMarkerView) {
                ((PriceMarkerView) ((LineChart) priceHistoryActivity.binding.statusText).getMarker()).setDateList(list);
            }
            // With more than 7 prices, at most 7 x units are visible at once and the view starts
            // at the first point.
            if (priceHistoryActivity.dataList.size() > 7) {
                ((LineChart) priceHistoryActivity.binding.statusText).setVisibleXRangeMaximum(7.0f);
                ((LineChart) priceHistoryActivity.binding.statusText).moveViewToX(0.0f);
            }
            ((LineChart) priceHistoryActivity.binding.statusText).invalidate();
        }
        ((LinearLayout) priceHistoryActivity.binding.dateText).setOnClickListener(new ActionClickListener(23, priceHistoryActivity, this.title));
    }
}
