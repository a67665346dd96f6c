/*
 * Holds a RecyclerView row's two text views. The constructor leaves titleView and subtitleView
 * null, so whoever binds the row must assign them.
 */
package app.brateno;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TwoLineViewHolder extends RecyclerView.ViewHolder {


    public TextView titleView;
    public TextView subtitleView;

    public TwoLineViewHolder(View itemView) {
        super(itemView);
    }
}
