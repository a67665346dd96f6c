// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this app.
// Labels an axis from an array: the value, rounded to an index, picks the label; an index
// outside the array gives an empty label.
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter extends ValueFormatter {
    private String[] mValues = new String[] {};
    private int mValueCount = 0;

    public IndexAxisValueFormatter() {
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= mValueCount || index != (int) value) {
            return "";
        }
        return mValues[index];
    }

    public void setValues(String[] values) {
        if (values == null) {
            values = new String[] {};
        }
        this.mValues = values;
        this.mValueCount = values.length;
    }
}
