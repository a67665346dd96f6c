/*
 * Holds the weekday and date TextViews for one date row; DayAdapter fills both fields after
 * inflating the row.
 */
package app.habit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DayViewHolder extends RecyclerView.ViewHolder {
    public TextView weekdayView;
    public TextView dateView;

    public DayViewHolder(View itemView) {
        super(itemView);
    }
}
