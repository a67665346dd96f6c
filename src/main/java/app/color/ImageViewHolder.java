/*
 * Holds an image row's icon and container views, which the constructor leaves null for other code
 * to set.
 */
package app.color;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public View container;

    public ImageViewHolder(View view) {
        super(view);
    }
}
