/*
 * Holds the title and value text views of one header row, found by id once when the holder is
 * created so binding needs no further lookups.
 */
package app.requesttest;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.R;

// ViewHolder定义
public final class RequestHeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView valueView;

    public RequestHeaderViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.header_title);
        valueView = itemView.findViewById(R.id.header_value);
    }
}
