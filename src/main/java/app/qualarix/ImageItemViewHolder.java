/*
 * RecyclerView holder that only passes its view up. Its ActionHolder binding starts as null and
 * must be set by the adapter before use.
 */
package app.qualarix;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.browse2.ActionHolder;

public final class ImageItemViewHolder extends RecyclerView.ViewHolder {
    public ActionHolder binding;

    public ImageItemViewHolder(View view) {
        super(view);
    }
}
