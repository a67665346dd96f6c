/*
 * Holds a plain history row; SearchResultAdapter sets binding at creation, then fills its label
 * and makes its content layout start a search.
 */
package app.search;

import app.binding.ImageTextItemBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public ImageTextItemBinding binding;

    public HistoryViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
