/*
 * Pop-up marker for the price chart, inflated from the simple marker layout, drawn centred above
 * the touched point, and given the chart's date labels by PriceChartUpdater.
 */
package pricehistory;

import android.widget.TextView;

import com.elderex.toolbox.functions.pricehistory.PriceHistoryActivity;

import com.elderex.toolbox.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public final class PriceMarkerView extends MarkerView {
    public TextView priceTextView;
    public TextView dateTextView;
    public List dateList;

    public PriceMarkerView(PriceHistoryActivity priceHistoryActivity) {
        super(priceHistoryActivity, R.layout.mpchart_marker_simple);
    }

    @Override
    public MPPointF getOffset() {
        // Moving left by half the width and up by the full height plus 10 pixels puts the marker's
        // bottom centre 10 pixels above the point.
        return new MPPointF(-(getWidth() / 2.0f), -getHeight() - 10);
    }

    public void setDateList(List<String> list) {
        this.dateList = list;
    }
}
