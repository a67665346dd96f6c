/*
 * Holder for one row of the activity selector list. The constructor leaves the icon, check,
 * subtitle and title views null, so they must be assigned before the row is bound.
 */
package app.shortcut;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityItemHolder extends RecyclerView.ViewHolder {
    public ShapeableImageView iconView;
    public ImageView checkView;
    public TextView subtitleView;
    public TextView titleView;

    public ActivityItemHolder(View view) {
        super(view);
    }
}
