// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this app.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
