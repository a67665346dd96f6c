/*
 * RecyclerView view holder whose constructor only hands the item view to the superclass, leaving
 * the ActionHolder binding null until assigned.
 */
package app.favor.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.browse2.ActionHolder;

public final class TagItemHolder extends RecyclerView.ViewHolder {
    public ActionHolder binding;

    public TagItemHolder(@NonNull View itemView) {
        super(itemView);
    }
}
