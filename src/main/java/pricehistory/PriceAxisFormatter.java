package pricehistory;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class PriceAxisFormatter extends ValueFormatter {
    public final int mode;

    public PriceAxisFormatter(int mode) {
        this.mode = mode;
    }

    @Override
    public final String getFormattedValue(float value) {
        // Mode 0 formats a price. The other modes turn value into seconds left out of 100, clamped at
        // 0. With value = 40, mode 1 gives "3.0s" and other modes give "6s".
        switch (this.mode) {
            case 0:
                return String.format("¥%.2f", Float.valueOf(value));
            case 1:
                return String.format("%.1fs", Float.valueOf(Math.max(0.0f, 100.0f - value) * 0.05f));
            default:
                return String.format("%.0fs", Float.valueOf(Math.max(0.0f, 100.0f - value) * 0.1f));
        }
    }
}
