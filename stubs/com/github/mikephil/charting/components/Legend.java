// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this app.
// The legend: one coloured mark and label per data set, drawn under the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    private LegendForm form = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    /** Goes back to labels taken from the data sets. */
    public void resetCustom() {
    }
}
