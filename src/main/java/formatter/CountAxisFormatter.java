package formatter;

import com.elderex.toolbox.functions.harmonyinstallation.HarmonyInstallationActivity;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Chart axis labels for counts. Kind 1, the install-count chart, writes them as that page does
 * (HarmonyInstallationActivity.formatCount): 12345 becomes "1.23万".
 */
public final class CountAxisFormatter extends ValueFormatter {
    public final Object target;
    public final int kind;

    public CountAxisFormatter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public String getFormattedValue(float value) {
        return HarmonyInstallationActivity.formatCount((long) value);
    }
}
