/*
 * Wraps a row view in a ViewHolder with no added fields or lookups.
 */
package app.grid.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
