/*
 * Holds the icon, title and subtitle views of one list row; the constructor leaves all three null
 * for the caller to assign.
 */
package app.listing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;
    public TextView subtitle;

    public ItemViewHolder(View row) {
        super(row);
    }
}
