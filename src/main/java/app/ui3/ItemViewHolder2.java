package app.ui3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that carries a ViewStateHolder reference, which starts out null.
 */
public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    public ViewStateHolder item;

    public ItemViewHolder2(View view) {
        super(view);
    }
}
