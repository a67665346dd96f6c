/*
 * Holds the banner card: the binding's root, a CardView, becomes the item view, and
 * FunctionAdapter attaches listeners to its card and close icon.
 */
package app.membership;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.account.DialogBinding;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final DialogBinding binding;

    public BannerViewHolder(DialogBinding DialogBinding) {
        super((CardView) DialogBinding.root);
        this.binding = DialogBinding;
    }
}
