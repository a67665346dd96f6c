package app.ui3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that carries a DialogManager reference, which starts out null.
 */
public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    public DialogManager item;

    public ItemViewHolder2(View view) {
        super(view);
    }
}
