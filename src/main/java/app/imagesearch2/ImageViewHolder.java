/*
 * RecyclerView holder for one result view, with a public item slot for its ActionHolder that the
 * constructor leaves null.
 */
package app.imagesearch2;

import app.browse2.ActionHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public ActionHolder item;

    public ImageViewHolder(View view) {
        super(view);
    }
}
