/*
 * Holds the views of one habit list row. The constructor only passes the item view to
 * RecyclerView, so every field stays null until it is assigned.
 */
package app.habit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import online.osslab.CircleProgressBar;

public final class HabitViewHolder extends RecyclerView.ViewHolder {
    public View divider;
    public View iconView;
    public TextView statusText;
    public TextView subtitleText;
    public TextView timeText;
    public TextView titleText;
    public CircleProgressBar progressBar;

    public HabitViewHolder(View itemView) {
        super(itemView);
    }
}
