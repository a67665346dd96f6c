/*
 * RecyclerView row holder whose only extra state is a public ActionHolder field that callers
 * assign after construction.
 */
package app.favorite.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.browse2.ActionHolder;

public final class EditorViewHolder extends RecyclerView.ViewHolder {

    public ActionHolder binding;

    public EditorViewHolder(View itemView) {
        super(itemView);
    }
}
