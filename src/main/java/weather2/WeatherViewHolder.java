/*
 * Holds the five views of one weather row. The fields are public and start null until
 * WeatherAdapter.onCreateViewHolder fills them right after construction.
 */
package weather2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class WeatherViewHolder extends RecyclerView.ViewHolder {
    public TextView timeText;
    public TextView weatherText;
    public TextView degreeText;
    public ImageView iconView;
    public ProgressBar progressBar;

    public WeatherViewHolder(View view) {
        super(view);
    }
}
