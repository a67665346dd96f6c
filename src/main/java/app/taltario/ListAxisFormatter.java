/*
 * Axis label formatter that maps a chart position to a label from a list, thinning labels when the
 * list is long.
 */
package app.taltario;

import java.util.ArrayList;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class ListAxisFormatter extends ValueFormatter {
    public final int kind;
    public final ArrayList labels;

    /**
     * The list is kept as given, not copied, so later changes to it show up in the labels.
     */
    public ListAxisFormatter(int kind, ArrayList list) {
        this.kind = kind;
        this.labels = list;
    }

    // With more than 30 labels only every (size / 6)-th one is shown.
    @Override
    public final String getFormattedValue(float value) {
        // Both branches apply the same rule. The value is cast to int, so 2.7 maps to label 2, and
        // positions outside the list give an empty label. With 60 labels the step is 60 / 6 = 10,
        // so only positions 0, 10, 20 and so on get text. The step is at least 5 whenever the list
        // has more than 30 labels, so the modulo never divides by zero.
        switch (this.kind) {
            case 0:
                int i = (int) value;
                String str = "";
                ArrayList array = this.labels;
                if (i >= 0 && i < array.size()) {
                    if (array.size() > 30) {
                        if (i % (array.size() / 6) == 0) {
                            str = (String) array.get(i);
                        }
                    } else {
                        str = (String) array.get(i);
                    }
                }
                return str;
            default:
                int i2 = (int) value;
                String str2 = "";
                ArrayList array2 = this.labels;
                if (i2 >= 0 && i2 < array2.size()) {
                    if (array2.size() > 30) {
                        if (i2 % (array2.size() / 6) == 0) {
                            str2 = (String) array2.get(i2);
                        }
                    } else {
                        str2 = (String) array2.get(i2);
                    }
                }
                return str2;
        }
    }
}
