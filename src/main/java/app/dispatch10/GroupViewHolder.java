/*
 * Holds the views of one group header row, title, summary, expand arrow and area, thumbnail and
 * placeholder icon, looked up by DuplicateAdapter when the row is created.
 */
package app.dispatch10;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

public final class GroupViewHolder extends RecyclerView.ViewHolder {
    public ImageView arrowIcon;
    public ShapeableImageView thumbnail;
    public View expandArea;
    public TextView titleText;
    public TextView summaryText;
    public ImageView placeholderIcon;

    public GroupViewHolder(View view) {
        super(view);
    }
}
