package app.holiday;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder with three text fields that stay null until set elsewhere.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public TextView subtitleText;
    public TextView valueText;

    public ItemViewHolder(View view) {
        super(view);
    }
}
