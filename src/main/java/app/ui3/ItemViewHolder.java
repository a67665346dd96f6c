package app.ui3;

import android.view.View;

import androidx.recyclerview.widget.x0_2;

public final class ItemViewHolder extends x0_2 {
    /**
     * Not set by the constructor; stays null until assigned.
     */
    public DialogManager model;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
