/*
 * Row holder carrying a sort bar binding, which the constructor leaves null for the creator to
 * set.
 */
package app.favor.ui;

import app.binding.ChipRowBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SortViewHolder2 extends RecyclerView.ViewHolder {
    public ChipRowBinding sortBar;

    public SortViewHolder2(View itemView) {
        super(itemView);
    }
}
