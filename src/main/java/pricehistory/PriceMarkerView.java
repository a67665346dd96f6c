package pricehistory;

import android.widget.TextView;

import com.elderex.toolbox.functions.pricehistory.PriceHistoryActivity;

import chart.axis.g_2;

import r3.c_2;

import java.util.List;

public final class PriceMarkerView extends g_2 {
    public TextView priceTextView;
    public TextView dateTextView;
    public List dateList;

    public PriceMarkerView(PriceHistoryActivity priceHistoryActivity) {
        super(priceHistoryActivity);
    }

    @Override
    public c_2 getOffset() {
        // Centres the marker over the point horizontally and raises it by its full height plus 10
        // pixels.
        return new c_2(-(getWidth() / 2.0f), -getHeight() - 10);
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public void setDateList(List<String> list) {
        this.dateList = list;
    }
}
