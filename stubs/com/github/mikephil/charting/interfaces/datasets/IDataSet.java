// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this app.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public interface IDataSet<T extends Entry> {
    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    void calcMinMax();

    int getColor();

    int getColor(int index);

    List<Integer> getColors();

    boolean isVisible();

    boolean isDrawValuesEnabled();

    float getValueTextSize();

    int getValueTextColor();

    ValueFormatter getValueFormatter();
}
