/*
 * Row holder for a RecyclerView; its binding stays null until code outside the constructor assigns
 * it.
 */
package app.favor.ui;

import app.binding.LabelIconBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SortViewHolder extends RecyclerView.ViewHolder {

    public LabelIconBinding binding;
    public SortViewHolder(View itemView) { super(itemView); }
}
