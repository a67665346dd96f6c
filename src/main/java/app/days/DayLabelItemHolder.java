/*
 * RecyclerView holder built from a DialogManager. Its primary view, a ConstraintLayout, becomes
 * the item view, and the manager stays reachable for binding.
 */
package app.days;

import app.ui3.DialogManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder backed by a DialogManager
 */
public final class DayLabelItemHolder extends RecyclerView.ViewHolder {
    public final DialogManager binding;

    public DayLabelItemHolder(DialogManager binding) {
        super((ConstraintLayout) binding.primary);
        this.binding = binding;
    }
}
