/*
 * Recycler view holder whose binding field is assigned by code outside this constructor.
 */
package app.taltario;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.holder.ComponentHolder;

public final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public ComponentHolder binding;

    public HistoryViewHolder(View view) {
        super(view);
    }
}
