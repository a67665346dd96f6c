/*
 * Row holder with title, location, time, magnitude and depth text views; the constructor leaves
 * them null, so rows must assign them before binding.
 */
package weather;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项视图持有者
 */
public final class ForecastViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView locationView;
    public TextView timeView;
    public TextView magnitudeView;
    public TextView depthView;

    public ForecastViewHolder(View view) {
        super(view);
    }
}
