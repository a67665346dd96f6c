/*
 * Holds the views of one zalvalix list row. The constructor only passes the item view up, so the
 * five fields stay null until something assigns them.
 */
package app.zalvalix;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ZalvalixViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public TextView contentView;
    public Button playButton;
    public Button editButton;
    public Button deleteButton;

    public ZalvalixViewHolder(View itemView) {
        super(itemView);
    }
}
