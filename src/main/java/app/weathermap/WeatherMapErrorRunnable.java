/*
 * Reports a weather-map failure on the UI thread using the stored exception. Action 0 ends a
 * failed image save by hiding the progress bar and passing the exception, with a message prefix,
 * to ErrorReporter. Any other action shows a parse error that includes the exception's message
 * through the activity's showError.
 */
package app.weathermap;

import android.widget.ProgressBar;

import app.report.ErrorReporter;

import app.ThemedActivity;
import com.elderex.toolbox.functions.weather.weathermap.WeatherMapActivity;
import android.view.View;

public final class WeatherMapErrorRunnable implements Runnable {
    public final int action;
    public final WeatherMapActivity activity;
    public final Exception exception;

    public WeatherMapErrorRunnable(WeatherMapActivity weatherMapActivity, Exception exc, int action) {
        this.action = action;
        this.activity = weatherMapActivity;
        this.exception = exc;
    }

    @Override
    public final void run() {
        WeatherMapActivity weatherMapActivity = this.activity;
        Exception exc = this.exception;
        switch (this.action) {
            case 0:
                {
                    ((ProgressBar) weatherMapActivity.binding.progressBar).setVisibility(View.GONE);
                    ThemedActivity context = weatherMapActivity.context;
                    ErrorReporter.showError(exc, new StringBuilder("\u4fdd\u5b58\u5931\u8d25: "), context);
                    return;
                }
            default:
                // getMessage() can be null, and string concatenation then inserts the text "null".
                weatherMapActivity.showError("\u89e3\u6790\u6570\u636e\u5f02\u5e38: " + exc.getMessage());
                return;
        }
    }
}
