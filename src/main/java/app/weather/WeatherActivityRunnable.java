/*
 * Applies one of three UI outcomes of a weather load to the WeatherActivity held in holder.target.
 * Type 0 hides the progress bar and shows a fetch-failure toast. Type 1 renders activity.weather
 * through updateWeather and reveals the content scroll view. Any other type hides the bar and
 * shows a parse-failure toast.
 */
package app.weather;

import android.view.View;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;

import action.ActionRunnable;
import app.util.AppUtils;

import com.elderex.toolbox.functions.weather.WeatherActivity;

public final class WeatherActivityRunnable implements Runnable {
    public final int type;
    public final ActionRunnable holder;

    public WeatherActivityRunnable(ActionRunnable actionRunnable, int type) {
        this.type = type;
        this.holder = actionRunnable;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // The cast requires holder.target to be a WeatherActivity; anything else throws
                // ClassCastException.
                WeatherActivity activity = (WeatherActivity) this.holder.target;
                ((ProgressBar) activity.binding.progressBar).setVisibility(View.GONE);
                AppUtils.showFadingToast(activity.context, "获取天气信息失败");
                return;
            case 1:
                WeatherActivity activity2 = (WeatherActivity) this.holder.target;
                // Weather is rendered first, then the spinner is swapped for the content.
                WeatherActivity.updateWeather(activity2, activity2.weather);
                ((ProgressBar) activity2.binding.progressBar).setVisibility(View.GONE);
                ((NestedScrollView) activity2.binding.contentScroll).setVisibility(View.VISIBLE);
                return;
            default:
                WeatherActivity activity3 = (WeatherActivity) this.holder.target;
                ((ProgressBar) activity3.binding.progressBar).setVisibility(View.GONE);
                AppUtils.showFadingToast(activity3.context, "解析天气数据失败");
                return;
        }
    }
}
