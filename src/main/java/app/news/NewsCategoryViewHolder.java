/*
 * Category row holder; the constructor leaves binding null, so it must be set before the row is
 * bound.
 */
package app.news;

import app.binding.LabelIconBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class NewsCategoryViewHolder extends RecyclerView.ViewHolder {
    public LabelIconBinding binding;

    public NewsCategoryViewHolder(View view) {
        super(view);
    }
}
