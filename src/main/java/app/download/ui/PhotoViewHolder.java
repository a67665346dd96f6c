/*
 * Caches one grid cell's views, looked up by id once at construction. If a layout lacks one of the
 * ids, the matching field stays null.
 */
package app.download.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.myViews.CustomRoundedImageView;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {

    public final CustomRoundedImageView image;
    public final View checkMark;
    public final View removeButton;

    public PhotoViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.image);
        checkMark = itemView.findViewById(R.id.check_mark);
        removeButton = itemView.findViewById(R.id.remove_button);
    }
}
