/*
 * Holds a sub category row of the category list and its binding, which ContentAdapter assigns
 * after construction.
 */
package app.library;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageTextItemBinding;

public final class ChildTypeViewHolder extends RecyclerView.ViewHolder {
    public ImageTextItemBinding binding;

    public ChildTypeViewHolder(View view) {
        super(view);
    }
}
