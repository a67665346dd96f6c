/*
 * RecyclerView holder for a rule row; its ImageTextItemBinding stays null until code assigns it
 * after construction, not in the constructor.
 */
package app.search.web;

import app.binding.ImageTextItemBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RuleViewHolder extends RecyclerView.ViewHolder {
    public ImageTextItemBinding binding;

    public RuleViewHolder(View view) {
        super(view);
    }
}
