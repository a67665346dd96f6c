/*
 * Immutable pair of a WeatherActivity and an int index, both set once in the constructor.
 */
package app.weather;

import com.elderex.toolbox.functions.weather.WeatherActivity;

public final class ActivityIndexHolder {
    public final int index;
    public final WeatherActivity activity;

    public ActivityIndexHolder(WeatherActivity weatherActivity, int index) {
        this.index = index;
        this.activity = weatherActivity;
    }
}
