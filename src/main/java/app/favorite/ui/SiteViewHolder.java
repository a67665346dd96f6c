/*
 * RecyclerView row holder whose only extra state is a public DialogManager field that callers
 * assign after construction.
 */
package app.favorite.ui;

import app.ui3.DialogManager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SiteViewHolder extends RecyclerView.ViewHolder {

    public DialogManager helper;

    public SiteViewHolder(View itemView) {
        super(itemView);
    }
}
