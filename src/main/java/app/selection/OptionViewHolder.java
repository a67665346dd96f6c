/*
 * RecyclerView row holder; the constructor leaves bindings null, so it must be assigned before the
 * row is bound.
 */
package app.selection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.holder.ComponentHolder;

public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public ComponentHolder bindings;

    public OptionViewHolder(View itemView) {
        super(itemView);
    }
}
