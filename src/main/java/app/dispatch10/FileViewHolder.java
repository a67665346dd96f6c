/*
 * Holds the views of one duplicate file row, a thumbnail or placeholder icon, name, folder, date
 * and checkbox, which DuplicateAdapter looks up after inflating the row.
 */
package app.dispatch10;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

public final class FileViewHolder extends RecyclerView.ViewHolder {
    public ShapeableImageView thumbnail;
    public ImageView icon;
    public TextView nameText;
    public TextView pathText;
    public TextView dateText;
    public CheckBox checkBox;

    public FileViewHolder(View view) {
        super(view);
    }
}
