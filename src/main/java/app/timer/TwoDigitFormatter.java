/*
 * NumberPicker formatter that pads each value with a leading zero to at least two digits; every
 * mode gives the same output.
 */
package app.timer;

import android.widget.NumberPicker;

public final class TwoDigitFormatter implements NumberPicker.Formatter {
    public final int mode;

    public TwoDigitFormatter(int mode) {
        this.mode = mode;
    }

    @Override
    public final String format(int value) {
        switch (this.mode) {
            case 0: {
                // For example 5 becomes "05" and 123 stays "123".
                return String.format("%02d", new Object[]{Integer.valueOf(value)});
            }
            case 1: {
                return String.format("%02d", new Object[]{Integer.valueOf(value)});
            }
            default: {
                return String.format("%02d", new Object[]{Integer.valueOf(value)});
            }
        }
    }
}
