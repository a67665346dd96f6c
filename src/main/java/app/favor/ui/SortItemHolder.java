/*
 * RecyclerView view holder whose constructor only hands the item view to the superclass, leaving
 * the DialogManager binding null until assigned.
 */
package app.favor.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.DialogManager;

public final class SortItemHolder extends RecyclerView.ViewHolder {
    public DialogManager binding;

    public SortItemHolder(@NonNull View itemView) {
        super(itemView);
    }
}
