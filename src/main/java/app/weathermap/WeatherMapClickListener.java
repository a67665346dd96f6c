/*
 * Handles the buttons on the weather-map screen by action value. Action 0 shares the map as plain
 * text, 1 downloads and saves the image on a background thread while showing a progress bar, and
 * any other value closes the screen. Share and save both check first that a map URL is present and
 * show a toast otherwise.
 */
package app.weathermap;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.elderex.toolbox.functions.weather.weathermap.WeatherMapActivity;

import app.util.AppUtils;

public final class WeatherMapClickListener implements View.OnClickListener {
    public final int action;
    public final WeatherMapActivity activity;

    public WeatherMapClickListener(WeatherMapActivity weatherMapActivity, int action) {
        this.action = action;
        this.activity = weatherMapActivity;
    }

    @Override
    public final void onClick(View view) {
        WeatherMapActivity weatherMapActivity = this.activity;
        int action = this.action;
        switch (action) {
            case 0:
                // title (the map URL) must be non-null here; an empty value means no map has loaded.
                if (weatherMapActivity.title.isEmpty()) {
                    AppUtils.showToast(weatherMapActivity.context, "\u6ca1\u6709\u56fe\u7247\u53ef\u5206\u4eab");
                } else {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    // The shared text is a heading line, then a line with the activity's message,
                    // then the map URL from title.
                    intent.putExtra("android.intent.extra.TEXT",
                            "\u5168\u56fd\u6c14\u6e29\u56fe\n\u66f4\u65b0\u65f6\u95f4: " + weatherMapActivity.message + "\n" + weatherMapActivity.title);
                    weatherMapActivity.startActivity(Intent.createChooser(intent, "\u5206\u4eab\u5168\u56fd\u6c14\u6e29\u56fe"));
                }
                return;
            case 1:
                if (weatherMapActivity.title.isEmpty()) {
                    AppUtils.showToast(weatherMapActivity.context, "\u6ca1\u6709\u56fe\u7247\u53ef\u4fdd\u5b58");
                } else {
                    ((ProgressBar) weatherMapActivity.binding.progressBar).setVisibility(View.VISIBLE);
                    // The progress bar is shown on the main thread before the work starts, and the
                    // failure paths in WeatherMapLoadRunnable and WeatherMapErrorRunnable hide it
                    // again. The download runs on a new plain Thread because Android forbids
                    // network calls on the main thread.
                    new Thread(new WeatherMapLoadRunnable(weatherMapActivity, 0)).start();
                }
                return;
            default:
                weatherMapActivity.finish();
                return;
        }
    }
}
