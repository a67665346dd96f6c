/*
 * Row holder for an earthquake detail list, with text views for title, location, magnitude, depth,
 * time and intensity. The constructor leaves them null, so they must be assigned before use.
 */
package weather;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 地震详细信息列表项视图持有者
 */
public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView locationView;
    public TextView magnitudeView;
    public TextView depthView;
    public TextView timeView;
    public TextView intensityView;

    public DetailViewHolder(View view) {
        super(view);
    }
}
