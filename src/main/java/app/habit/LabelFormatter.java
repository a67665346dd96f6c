/*
 * Formats chart values either as labels picked by index from a string array or as grouped numbers
 * with a fixed count of decimals; the constructor used fixes the mode.
 */
package app.habit;

import java.text.DecimalFormat;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class LabelFormatter extends ValueFormatter {
    /**
     * 0 selects label lookup and 1 selects number formatting; mLabels must hold the matching type.
     */
    public final int mode;
    // Label array in mode 0, DecimalFormat in mode 1
    public Object mLabels;

    /**
     * digits sets the number of decimal places; 0 or less gives whole numbers.
     */
    public LabelFormatter(int digits) {
        this.mode = 1;
        setDecimals(digits);
    }

    @Override
    public final String getFormattedValue(float value) {
        switch (this.mode) {
            case 0:
                // The int cast truncates toward zero, so 2.9 picks label 2 and -0.5 picks label 0;
                // out-of-range indices give an empty string.
                int index = (int) value;
                if (index < 0 || index >= ((String[]) this.mLabels).length) {
                    return "";
                }
                return ((String[]) this.mLabels)[index];
            default:
                return ((DecimalFormat) this.mLabels).format(value);
        }
    }

    public void setDecimals(int digits) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < digits; i++) {
            if (i == 0) {
                stringBuffer.append(".");
            }
            stringBuffer.append("0");
        }
        // For example, 2 digits builds ###,###,###,##0.00, so 1234.5 formats as 1,234.50 with the
        // default locale's separators.
        this.mLabels = new DecimalFormat("###,###,###,##0" + stringBuffer.toString());
    }

    public LabelFormatter(String[] labels) {
        this.mode = 0;
        this.mLabels = labels;
    }
}
