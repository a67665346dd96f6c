/*
 * Same three outcomes as the ActionRunnable-based runnable, but the WeatherActivity comes from a
 * CallbackDispatcher's target. Type 0 reports a fetch failure, type 1 renders activity.weather and
 * shows the content scroll view, and other types report a parse failure. Each branch hides the
 * progress bar.
 */
package app.weather;

import android.view.View;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;

import app.dispatch6.CallbackDispatcher;
import app.util.AppUtils;

import com.elderex.toolbox.functions.weather.WeatherActivity;

public final class WeatherActivityRunnableAlt implements Runnable {
    public final int type;
    public final CallbackDispatcher holder;

    public WeatherActivityRunnableAlt(CallbackDispatcher callbackDispatcher, int type) {
        this.type = type;
        this.holder = callbackDispatcher;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // The cast requires the dispatcher's target to be a WeatherActivity.
                WeatherActivity activity = (WeatherActivity) this.holder.target;
                activity.binding.progressBar.setVisibility(View.GONE);
                AppUtils.showFadingToast(activity.context, "获取天气信息失败");
                return;
            case 1:
                WeatherActivity activity2 = (WeatherActivity) this.holder.target;
                // Content becomes visible only after updateWeather returns.
                WeatherActivity.updateWeather(activity2, activity2.weather);
                activity2.binding.progressBar.setVisibility(View.GONE);
                activity2.binding.contentScroll.setVisibility(View.VISIBLE);
                return;
            default:
                WeatherActivity activity3 = (WeatherActivity) this.holder.target;
                activity3.binding.progressBar.setVisibility(View.GONE);
                AppUtils.showFadingToast(activity3.context, "解析天气数据失败");
                return;
        }
    }
}
