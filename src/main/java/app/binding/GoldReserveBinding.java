package app.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.browse.MultiActionHandler;

/**
 * Views of the gold reserve screen (fragment_gold_reserve), in the order GoldReserveFragment
 * looks them up: the year step buttons, the country, history and year cards, the layouts for
 * country mode, empty data, error, selection detail and year mode, the chart, progress bar, the
 * country and year lists, the refresh layout, the country spinner, the mode toggle and the texts.
 */
public final class GoldReserveBinding {
    public final ConstraintLayout rootView;
    public final ImageButton nextYearButton;
    public final ImageButton previousYearButton;
    public final CardView countryCard;
    public final CardView historyCard;
    public final CardView yearCard;
    public final LinearLayout countryLayout;
    public final LinearLayout emptyLayout;
    public final MultiActionHandler errorLayout;
    public final LinearLayout detailLayout;
    public final LinearLayout yearLayout;
    public final LineChart lineChart;
    public final ProgressBar progressBar;
    public final RecyclerView countryRecyclerView;
    public final RecyclerView yearRecyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final Spinner countrySpinner;
    public final MaterialButtonToggleGroup modeToggleGroup;
    public final TextView changeText;
    public final TextView dateText;
    public final TextView latestValueText;
    public final TextView maxValueText;
    public final TextView minValueText;
    public final TextView monthText;
    public final TextView trendTitle;
    public final TextView valueText;
    public final TextView yearText;
    public final TextView yearTitle;

    public GoldReserveBinding(ConstraintLayout rootView, ImageButton nextYearButton, ImageButton previousYearButton, CardView countryCard, CardView historyCard, CardView yearCard, LinearLayout countryLayout, LinearLayout emptyLayout, MultiActionHandler errorLayout, LinearLayout detailLayout, LinearLayout yearLayout, LineChart lineChart, ProgressBar progressBar, RecyclerView countryRecyclerView, RecyclerView yearRecyclerView, SwipeRefreshLayout swipeRefreshLayout, Spinner countrySpinner, MaterialButtonToggleGroup modeToggleGroup, TextView changeText, TextView dateText, TextView latestValueText, TextView maxValueText, TextView minValueText, TextView monthText, TextView trendTitle, TextView valueText, TextView yearText, TextView yearTitle) {
        this.rootView = rootView;
        this.nextYearButton = nextYearButton;
        this.previousYearButton = previousYearButton;
        this.countryCard = countryCard;
        this.historyCard = historyCard;
        this.yearCard = yearCard;
        this.countryLayout = countryLayout;
        this.emptyLayout = emptyLayout;
        this.errorLayout = errorLayout;
        this.detailLayout = detailLayout;
        this.yearLayout = yearLayout;
        this.lineChart = lineChart;
        this.progressBar = progressBar;
        this.countryRecyclerView = countryRecyclerView;
        this.yearRecyclerView = yearRecyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.countrySpinner = countrySpinner;
        this.modeToggleGroup = modeToggleGroup;
        this.changeText = changeText;
        this.dateText = dateText;
        this.latestValueText = latestValueText;
        this.maxValueText = maxValueText;
        this.minValueText = minValueText;
        this.monthText = monthText;
        this.trendTitle = trendTitle;
        this.valueText = valueText;
        this.yearText = yearText;
        this.yearTitle = yearTitle;
    }
}
