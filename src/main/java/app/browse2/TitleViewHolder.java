/*
 * Holds a title row's views; line and titleText stay null until assigned, since the constructor
 * only passes the view up.
 */
package app.browse2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 标题ViewHolder
 */
public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public ImageView line;
    public TextView titleText;
    
    public TitleViewHolder(View itemView) {
        super(itemView);
    }
}
