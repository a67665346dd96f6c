/*
 * RecyclerView holder that keeps its inflated DialogBinding, so the adapter can reach the row's
 * child views when it binds data.
 */
package app.days;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.account.DialogBinding;

/**
 * ViewHolder backed by a DialogBinding
 */
public final class DayItemHolder extends RecyclerView.ViewHolder {
    public final DialogBinding binding;

    public DayItemHolder(DialogBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
