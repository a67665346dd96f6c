package f2;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Shape under a shrunk name, from CallbackDispatcher (app.cache2), which TaltaRioFragment sets as
 * its chart's selection listener: the chart's callbacks hand on to onPointSelected and
 * onSelectionCleared.
 */
public interface b_2 extends OnChartValueSelectedListener {
    void onPointSelected(Entry entry);

    void onSelectionCleared();

    @Override
    default void onValueSelected(Entry e, Highlight h) {
        onPointSelected(e);
    }

    @Override
    default void onNothingSelected() {
        onSelectionCleared();
    }
}
