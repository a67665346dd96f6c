/*
 * Keeps a row view whose DialogManager binding is not set by the constructor and stays null until
 * assigned.
 */
package app.home;

import app.ui3.DialogManager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public  DialogManager binding;

    public OptionViewHolder( View view) {
        super(view);
    }
}
