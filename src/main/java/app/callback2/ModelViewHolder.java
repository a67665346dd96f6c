/*
 * RecyclerView holder for one row, with a public slot for the row's TwoTextRowBinding.
 */
package app.callback2;

import app.binding.TwoTextRowBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 持有TwoTextRowBinding的ViewHolder类
 */
public final class ModelViewHolder extends RecyclerView.ViewHolder {

    /**
     * Starts as null. Whoever creates the holder has to assign the binding before the row's views
     * are used through it.
     */
    public TwoTextRowBinding item;
    public ModelViewHolder(View itemView) {
        super(itemView);
    }
}
