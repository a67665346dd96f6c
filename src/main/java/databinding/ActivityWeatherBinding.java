package databinding;

import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class ActivityWeatherBinding {
    public final CoordinatorLayout rootLayout;
    public final NestedScrollView contentScroll;
    public final ProgressBar progressBar;
    public final RecyclerView daysList;
    public final RecyclerView summaryList;
    public final Toolbar toolbar;
    public final TextView feelsLikeText;
    public final TextView tempRangeText;
    public final TextView windText;
    public final TextView windPowerText;
    public final TextView locationText;
    public final TextView temperatureText;
    public final TextView weatherText;

    public ActivityWeatherBinding(CoordinatorLayout rootLayout, NestedScrollView contentScroll, ProgressBar progressBar, RecyclerView daysList, RecyclerView summaryList, Toolbar toolbar, TextView feelsLikeText, TextView tempRangeText, TextView windText, TextView windPowerText, TextView locationText, TextView temperatureText, TextView weatherText) {
        this.rootLayout = rootLayout;
        this.contentScroll = contentScroll;
        this.progressBar = progressBar;
        this.daysList = daysList;
        this.summaryList = summaryList;
        this.toolbar = toolbar;
        this.feelsLikeText = feelsLikeText;
        this.tempRangeText = tempRangeText;
        this.windText = windText;
        this.windPowerText = windPowerText;
        this.locationText = locationText;
        this.temperatureText = temperatureText;
        this.weatherText = weatherText;
    }
}
