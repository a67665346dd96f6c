/*
 * Holds one row's binding; the binding's primaryIds view, cast to ConstraintLayout, becomes the
 * holder's item view.
 */
package app.ui.longclick;

import app.binding.TrackSelectionHelper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final TrackSelectionHelper binding;

    public ItemViewHolder(TrackSelectionHelper trackSelectionHelper) {
        super((ConstraintLayout) trackSelectionHelper.primaryIds);
        this.binding = trackSelectionHelper;
    }
}
