/*
 * Holds a category row's view and its binding, which LibraryAdapter sets right after construction
 * so that onBindViewHolder can reach the label and layouts.
 */
package app.library;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageTextItemBinding;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public ImageTextItemBinding binding;

    public CategoryViewHolder(View view) {
        super(view);
    }
}
