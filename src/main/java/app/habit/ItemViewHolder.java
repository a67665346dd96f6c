/*
 * Plain RecyclerView view holder; the constructor leaves the public binding field null, so callers
 * must assign it after creating the holder.
 */
package app.habit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.holder.ComponentHolder;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ComponentHolder binding;

    public ItemViewHolder(View view) {
        super(view);
    }
}
