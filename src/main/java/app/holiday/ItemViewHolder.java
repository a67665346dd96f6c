package app.holiday;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.x0_2;

/**
 * Row holder with three text fields that stay null until set elsewhere.
 */
public final class ItemViewHolder extends x0_2 {
    public TextView titleText;
    public TextView subtitleText;
    public TextView valueText;

    public ItemViewHolder(View view) {
        super(view);
    }
}
