/*
 * Holds a header row of the history list; SearchResultAdapter assigns binding at creation and
 * later writes the header text into it.
 */
package app.search;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.browse2.ActionHolder;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public ActionHolder binding;

    public HeaderViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
