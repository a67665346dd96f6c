package app.account;

import android.view.View;
import app.widget.holder.ComponentHolder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A product row (title, description, icon); its views are assigned after construction.
 */
public final class ProductHolder extends RecyclerView.ViewHolder {
    public ComponentHolder product;

    public ProductHolder(View view) {
        super(view);
    }
}
