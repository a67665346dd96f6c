package app.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Selection listener of the price history chart (kind 26). The chart's marker shows the selected
 * point, so a selection needs no further action here.
 */
public final class ChartValueSelectedListener implements OnChartValueSelectedListener {
    public final int kind;

    public ChartValueSelectedListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {
    }
}
