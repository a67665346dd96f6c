/*
 * Holds one RecyclerView row built from a HeartRateBinding; its root view must be a LinearLayout
 * or the cast throws.
 */
package app.stock;

import app.binding.HeartRateBinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class StockViewHolder extends RecyclerView.ViewHolder {
    public final HeartRateBinding binding;

    public StockViewHolder(HeartRateBinding itemBinding) {
        super((LinearLayout) itemBinding.rootView);
        this.binding = itemBinding;
    }
}
