package chartlistener;

import com.elderex.toolbox.functions.harmonyinstallation.HarmonyInstallationActivity;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import harmony.HarmonyDataPoint;

import java.util.ArrayList;
import java.util.Date;

/**
 * Chart point selection; kind 15 is the install-count chart. A selected point fills the
 * activity's selection fields (date or estimate label, total, change against the next older
 * point of buildChartEntries) and updateSummary shows them; clearing the selection hides them.
 */
public final class ChartSelectionListener implements OnChartValueSelectedListener {
    public final Object target;
    public final int kind;

    public ChartSelectionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        HarmonyInstallationActivity activity = (HarmonyInstallationActivity) this.target;
        HarmonyDataPoint point = (HarmonyDataPoint) e.getData();
        ArrayList<HarmonyDataPoint> entries = activity.buildChartEntries();
        long previous = 0;
        for (int i = 0; i < entries.size() - 1; i++) {
            if (entries.get(i).timestamp == point.timestamp) {
                previous = entries.get(i + 1).total;
                break;
            }
        }
        activity.selectedIndex = (int) e.getX();
        activity.dateText = activity.isoDateFormat.format(new Date(point.timestamp));
        activity.relativeLabel = point.label;
        activity.installCount = point.total;
        activity.installDelta = previous > 0 ? point.total - previous : 0;
        activity.changePercent = previous > 0 ? activity.installDelta * 100.0 / previous : 0;
        activity.updateSummary();
    }

    @Override
    public void onNothingSelected() {
        HarmonyInstallationActivity activity = (HarmonyInstallationActivity) this.target;
        activity.selectedIndex = -1;
        activity.updateSummary();
    }
}
