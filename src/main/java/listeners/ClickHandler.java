package listeners;

import android.content.Intent;
import android.view.View;

import com.elderex.toolbox.functions.weather.Trend15DaysActivity;

import weather2.WeatherAdapter;

/**
 * Click on a list row; kind picks the list. Kind 28: a day of the weather forecast list opens the
 * 15-day trend screen (Trend15DaysActivity reads the saved province and city itself).
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                WeatherAdapter adapter = (WeatherAdapter) this.target;
                adapter.context.startActivity(new Intent(adapter.context, Trend15DaysActivity.class));
                return;
        }
    }
}
