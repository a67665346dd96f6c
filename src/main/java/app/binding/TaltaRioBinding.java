package app.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.browse.MultiActionHandler;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Views of the gold price history page, in the order the page looks them up. errorLayout is the
 * included error view: target its container, source its retry button; chartCard and historyList
 * are the cards of the chart and of the record list.
 */
public final class TaltaRioBinding {
    public final ConstraintLayout root;
    public final ImageButton btnNextRange;
    public final ImageButton btnPreRange;
    public final CardView chartCard;
    public final CardView historyList;
    public final LinearLayout containerDateRange;
    public final LinearLayout emptyView;
    public final MultiActionHandler errorLayout;
    public final LinearLayout selectedInfoLayout;
    public final LineChart lineChart;
    public final ProgressBar progress;
    public final RecyclerView recordList;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView textCurrentDateRange;
    public final TextView currentPriceText;
    public final TextView highPriceText;
    public final TextView lowPriceText;
    public final TextView textSelectedChange;
    public final TextView textSelectedDate;
    public final TextView textSelectedFullDate;
    public final TextView textSelectedPrice;
    public final TextView textSelectedRate;

    public TaltaRioBinding(ConstraintLayout root, ImageButton btnNextRange, ImageButton btnPreRange,
            CardView chartCard, CardView historyList, LinearLayout containerDateRange, LinearLayout emptyView,
            MultiActionHandler errorLayout, LinearLayout selectedInfoLayout, LineChart lineChart,
            ProgressBar progress, RecyclerView recordList, SwipeRefreshLayout refreshLayout,
            TextView textCurrentDateRange, TextView currentPriceText, TextView highPriceText, TextView lowPriceText,
            TextView textSelectedChange, TextView textSelectedDate, TextView textSelectedFullDate,
            TextView textSelectedPrice, TextView textSelectedRate) {
        this.root = root;
        this.btnNextRange = btnNextRange;
        this.btnPreRange = btnPreRange;
        this.chartCard = chartCard;
        this.historyList = historyList;
        this.containerDateRange = containerDateRange;
        this.emptyView = emptyView;
        this.errorLayout = errorLayout;
        this.selectedInfoLayout = selectedInfoLayout;
        this.lineChart = lineChart;
        this.progress = progress;
        this.recordList = recordList;
        this.refreshLayout = refreshLayout;
        this.textCurrentDateRange = textCurrentDateRange;
        this.currentPriceText = currentPriceText;
        this.highPriceText = highPriceText;
        this.lowPriceText = lowPriceText;
        this.textSelectedChange = textSelectedChange;
        this.textSelectedDate = textSelectedDate;
        this.textSelectedFullDate = textSelectedFullDate;
        this.textSelectedPrice = textSelectedPrice;
        this.textSelectedRate = textSelectedRate;
    }
}
