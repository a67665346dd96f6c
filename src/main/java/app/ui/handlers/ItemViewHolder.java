package app.ui.handlers;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.HomeScreenBinding;

/**
 * 列表项的 ViewHolder，持有条目的视图绑定，以绑定的根视图作为 item 视图。
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final HomeScreenBinding binding;

    public ItemViewHolder(HomeScreenBinding binding) {
        // The binding root must be a LinearLayout, or this cast fails.
        super((LinearLayout) binding.rootView);
        this.binding = binding;
    }
}
