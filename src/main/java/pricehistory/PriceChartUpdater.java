package pricehistory;

import ui.DialogManager;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.elderex.toolbox.functions.pricehistory.PriceHistoryActivity;

import app.theme2.CommonUtils;

import app.holiday.ActionClickListener;

import chart.axis.a_2;

import j3.g_2;
import j3.h_2;
import j3.i_2;

import k3.b_2;

import java.util.ArrayList;

import r3.f_2;

/**
 * Fills the chart card with one query result and must run on the UI thread, because it touches
 * views directly.
 */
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
        int initialValue = PriceHistoryActivity.initialValue;
        PriceHistoryActivity priceHistoryActivity = this.activity;
        DialogManager.getInstance().dismissLoadingDialog();
        ((LinearLayout) priceHistoryActivity.binding.loadingContainer).setVisibility(0);
        ((TextView) priceHistoryActivity.binding.titleView).setText(this.title);
        ((TextView) priceHistoryActivity.binding.startPriceView).setText("¥" + this.startPrice);
        ((TextView) priceHistoryActivity.binding.endPriceView).setText("¥" + this.endPrice);
        // Both the prices and the date labels must be non-empty, or the chart shows a no-data text
        // instead.
        if (priceHistoryActivity.dataList.isEmpty() || priceHistoryActivity.chartEntries.isEmpty()) {
            ((LineChart) priceHistoryActivity.binding.chart).setNoDataText("暂无价格数据");
            ((LineChart) priceHistoryActivity.binding.chart).invalidate();
        } else {
            ArrayList entries = new ArrayList();
            ArrayList changeEntries = new ArrayList();
            double d = -1.0d;
            // Each point's x value is its index in dataList, from 0 to n-1.
            for (int i = 0; i < priceHistoryActivity.dataList.size(); i++) {
                double doubleValue = ((Double) priceHistoryActivity.dataList.get(i)).doubleValue();
                entries.add(new g_2(i, (float) doubleValue));
                // Keep the first, the last and every point where the price changes
                if (i == 0 || i == priceHistoryActivity.dataList.size() - 1 || Math.abs(doubleValue - d) > 0.001d) {
                    changeEntries.add(new g_2(i, (float) doubleValue));
                }
                d = doubleValue;
            }
            i_2 priceDataSet = new i_2("价格变化", entries);
            priceDataSet.i(Color.parseColor("#FF6A80"));
            priceDataSet.l(2.0f);
            priceDataSet.j(Color.parseColor("#FF6A80"));
            priceDataSet.k(4.0f);
            priceDataSet.J = true;
            priceDataSet.F = f_2.c(2.0f);
            priceDataSet.B = 1;
            priceDataSet.A = true;
            priceDataSet.x = Color.parseColor("#77FF6A80");
            priceDataSet.e = true;
            priceDataSet.v = false;
            priceDataSet.t = Color.parseColor("#FF9800");
            priceDataSet.j = false;
            // The first point is always kept, so changeEntries is never empty here and the second
            // data set always exists.
            i_2 changePointDataSet = !changeEntries.isEmpty() ? new i_2("价格变动点", changeEntries) : null;
            h_2 lineData;
            if (changePointDataSet != null) {
                changePointDataSet.i(0);
                changePointDataSet.I = false;
                changePointDataSet.j = true;
                changePointDataSet.m = f_2.c(12.0f);
                int resolveIntAttr = CommonUtils.resolveIntAttr(priceHistoryActivity.context, 2130970067, Color.parseColor("#FF6A80"));
                // The colour list is replaced by a single value, so every change point is drawn in
                // one colour.
                ArrayList colors = changePointDataSet.b;
                colors.clear();
                colors.add(Integer.valueOf(resolveIntAttr));
                // Change-point labels show the price with two decimals, so 12 becomes "¥12.00".
                changePointDataSet.f = new PriceAxisFormatter(0);
                changePointDataSet.e = false;
                lineData = new h_2(new i_2[]{priceDataSet, changePointDataSet});
            } else {
                lineData = new h_2(new i_2[]{priceDataSet});
            }
            a_2 xAxis = ((LineChart) priceHistoryActivity.binding.chart).getXAxis();
            ArrayList list = priceHistoryActivity.chartEntries;
            b_2 labelFormatter = new b_2();
            labelFormatter.a = new String[0];
            labelFormatter.b = 0;
            if (list != null) {
                String[] labels = (String[]) list.toArray(new String[list.size()]);
                if (labels == null) {
                    labels = new String[0];
                }
                labelFormatter.a = labels;
                // The label count always equals the length of the array.
                labelFormatter.b = labels.length;
            }
            xAxis.f = labelFormatter;
            ((LineChart) priceHistoryActivity.binding.chart).setData(lineData);
            // Only a PriceMarkerView receives the date list, and any other marker is left as is.
            if (((LineChart) priceHistoryActivity.binding.chart).getMarker() instanceof PriceMarkerView) {
                ((PriceMarkerView) ((LineChart) priceHistoryActivity.binding.chart).getMarker()).setDateList(list);
            }
            // With more than 7 points only 7 x units are shown at once, and the rest are reached
            // by scrolling.
            if (priceHistoryActivity.dataList.size() > 7) {
                ((LineChart) priceHistoryActivity.binding.chart).setVisibleXRangeMaximum(7.0f);
                ((LineChart) priceHistoryActivity.binding.chart).l(0.0f);
            }
            ((LineChart) priceHistoryActivity.binding.chart).invalidate();
        }
        ((LinearLayout) priceHistoryActivity.binding.chartCard).setOnClickListener(new ActionClickListener(23, priceHistoryActivity, this.title));
    }
}
