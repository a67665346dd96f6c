package databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.LineChart;

import errorview.LayoutErrorBinding;

/**
 * Views of the HarmonyOS install-count page. The selection views (selectionLayout and the texts in
 * it) describe the chart point picked; infoText is the block of statistics under the chart.
 */
public final class HarmonyBinding {
    public final CoordinatorLayout rootLayout;
    public final CardView statsCard;
    public final CardView trendCard;
    public final LinearLayout selectionLayout;
    public final LayoutErrorBinding errorLayout;
    public final LinearLayout infoText;
    public final LineChart lineChart;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;
    public final TextView selectedDateText;
    public final TextView selectedFullDateText;
    public final TextView installCountText;
    public final TextView changePercentText;
    public final TextView installDeltaText;
    public final TextView todayText;
    public final TextView yesterdayText;
    public final TextView averageText;
    public final TextView estimateText;
    public final TextView updateText;
    public final TextView sourceText;

    public HarmonyBinding(CoordinatorLayout rootLayout, CardView statsCard, CardView trendCard,
            LinearLayout selectionLayout, LayoutErrorBinding errorLayout, LinearLayout infoText, LineChart lineChart,
            ProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, Toolbar toolbar,
            TextView selectedDateText, TextView selectedFullDateText, TextView installCountText, TextView changePercentText,
            TextView installDeltaText, TextView todayText, TextView yesterdayText, TextView averageText,
            TextView estimateText, TextView updateText, TextView sourceText) {
        this.rootLayout = rootLayout;
        this.statsCard = statsCard;
        this.trendCard = trendCard;
        this.selectionLayout = selectionLayout;
        this.errorLayout = errorLayout;
        this.infoText = infoText;
        this.lineChart = lineChart;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.selectedDateText = selectedDateText;
        this.selectedFullDateText = selectedFullDateText;
        this.installCountText = installCountText;
        this.changePercentText = changePercentText;
        this.installDeltaText = installDeltaText;
        this.todayText = todayText;
        this.yesterdayText = yesterdayText;
        this.averageText = averageText;
        this.estimateText = estimateText;
        this.updateText = updateText;
        this.sourceText = sourceText;
    }
}
