package app.days;

import app.ui3.ViewStateHolder;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder backed by a ViewStateHolder
 */
public final class DayLabelItemHolder extends RecyclerView.ViewHolder {
    public final ViewStateHolder binding;

    public DayLabelItemHolder(ViewStateHolder binding) {
        // The primary view must be a ConstraintLayout, and it becomes this row's item view.
        super((ConstraintLayout) binding.primary);
        this.binding = binding;
    }
}
