/*
 * RecyclerView holder for one list row, with a public slot for the ActionHolder item that the row
 * shows.
 */
package app.callback2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import app.browse2.ActionHolder;

/**
 * 持有列表项数据的ViewHolder类
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Mutable and null until assigned, so code that reads it must first set it for the bound
     * position.
     */
    public ActionHolder item;
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
