/*
 * A row holder whose binding starts as null; the constructor only passes the row view to the base
 * class.
 */
package app.ui.longclick;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.RowBinding;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public RowBinding binding;

    public SimpleViewHolder(View view) {
        super(view);
    }
}
