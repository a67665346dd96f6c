package app.ui3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of an option sheet; its views are assigned after construction.
 */
public final class OptionItemHolder extends RecyclerView.ViewHolder {
    public DialogManager model;

    public OptionItemHolder(View view) {
        super(view);
    }
}
