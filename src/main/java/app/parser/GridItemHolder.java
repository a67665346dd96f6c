/*
 * ViewHolder for the grid layout; the adapter sets its binding right after constructing it.
 */
package app.parser;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.HomeScreenBinding;

public final class GridItemHolder extends RecyclerView.ViewHolder {
    public HomeScreenBinding binding;

    public GridItemHolder(View itemView) {
        super(itemView);
    }
}
