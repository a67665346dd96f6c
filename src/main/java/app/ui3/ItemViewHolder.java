/*
 * RecyclerView row holder whose model field starts null until a caller assigns it.
 */
package app.ui3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public DialogManager model;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
